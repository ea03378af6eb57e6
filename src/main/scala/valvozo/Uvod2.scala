/*
 * Draws the second intro screen on each call. Once kreniDrugiNivo is true, it starts level two by
 * swapping timerUvod2 for timer1 and showing the sunca scene.
 */
package valvozo

import scalafx.scene.canvas.GraphicsContext
import scalafx.scene.image.Image

object Uvod2 {
  var muzika2 = new MyAudioPlayer("FLTE DE PAN.mp3")
  def draw(gc:GraphicsContext): Unit ={
     gc.clearRect(0,0,1200,800)
     gc.drawImage(new Image("nebo1.jpg"),0,0)
     gc.drawImage(new Image("uspeo2.png"),300,200)
    if(ValvozoGlavna.kreniDrugiNivo) {
      ValvozoGlavna.levo = false
      ValvozoGlavna.desno = false
      // Puts Sova back at x=580 and repaints gcdrugi's background before
      // CrtanjeNaCanvas1.inicijalizuj runs.
      Sova.x=580
      ValvozoGlavna.timerUvod2.stop()
      ValvozoGlavna.timer1.start()
      ValvozoGlavna.gcdrugi.clearRect(0,0,1200,800)
      ValvozoGlavna.gcdrugi.drawImage(new Image("nebo1.jpg"),0,0)
      CrtanjeNaCanvas1.inicijalizuj()
      ValvozoGlavna.stejdz.scene=ValvozoGlavna.stejdz.sunca
    }
  }
}
