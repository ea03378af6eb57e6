/*
 * Cloud enemy with its own thread. Every 30 ms it drifts sideways, bobs on a cosine and sometimes
 * drops a free lightning bolt. Once energy falls below 1, it parks off screen and stops.
 */
package valvozo

import scala.util.Random
import scalafx.scene.image.Image
import scalafx.scene.canvas.GraphicsContext

class Oblak extends Thread{
  var rand = new Random()
  var x = rand.nextInt(1200)
  var y = rand.nextInt(400)
  var slika = new Image("oblak3.png")
  val amplituda = rand.nextInt(7)+1
  var smer = if(rand.nextInt(10)<5) 1 else -1
  var fi=0.0
  var energija=5
  @volatile var radi=true

  start()
  override def run(): Unit = {
    while(radi)
    {
      if(energija>=1)
        {
          // This gives a 5 in 600 chance on each 30 ms tick.
          if(rand.nextInt(600)<5) izbaciMunju()
          move()
          fi+=0.1
          Thread.sleep(30)
        }
      else{
        Thread.sleep(800)
        x = -100
        y = -100
        radi = false
      }
    }

  }

  // Launches the first free lightning bolt and stops searching.
  def izbaciMunju(): Unit ={
    CrtanjeNaCanvas.munje.foreach(m=>{
      if(m.vanEkrana)
      {
        m.x=x+20
        m.y=y+20
        m.vanEkrana=false
        return
      }
    })
  }

  def move(): Unit ={
    if(x>1150) smer = -1
    else if(x<0) smer = 1
    x+=smer*2
    // The vertical step is the amplitude (1 to 7) times cos(fi), truncated toward zero.
    y=y+(amplituda*math.cos(fi)).toInt
  }

  def draw(gc : GraphicsContext): Unit ={
      gc.drawImage(slika,x,y)
  }
}
