/*
 * Plays an MP3 resource on a background thread. It reopens and replays the resource after each
 * play until close clears loop and closes the current player.
 */
package valvozo

import javazoom.jl.player.Player
import java.io._

class MyAudioPlayer(fileLocation: String) extends Thread{
  var loop=true
  var player : Player=null
  def play(): Unit ={
    start()
  }

  def close(): Unit ={
    loop=false
    player.close()
    this.interrupt()
  }

  override def run(): Unit = {
    do {
      val fis = getClass.getClassLoader.getResourceAsStream(fileLocation)
      val bis = new BufferedInputStream(fis)
      player = new Player(bis)

      player.play()
      bis.close()
      fis.close()
    }while(loop)
  }
}
