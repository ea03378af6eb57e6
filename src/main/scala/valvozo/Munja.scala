/*
 * Reusable lightning bolt with its own thread. While it is active, it falls, checks whether it
 * hits Sova, and then frees itself for reuse.
 */
package valvozo

import scalafx.scene.canvas.GraphicsContext
import scalafx.scene.image.Image

class Munja extends Thread{
  var x = -100
  var y = -100
  var munja=new Image("munja.png")
  @volatile var vanEkrana : Boolean = true
  @volatile var radi : Boolean = true

  def zavrsi(): Unit ={
    radi=false
  }

  start()
  override def run(): Unit = {
    while(radi)
    {
      if(!vanEkrana)
      {
        move()
        // The hit box runs from 30 px left to 64 px right of Sova.x, and from 25 px above Sova.y
        // down to 800.
        if(x>=Sova.x - 30 && x<=Sova.x+64 && y>=Sova.y-25 && y<=800)
        {
          Sova.pogodjena=true
          vanEkrana=true
        }
        if(y>800) vanEkrana=true
      }
      Thread.sleep(20)
    }
  }

  def draw(gc : GraphicsContext): Unit ={
    gc.drawImage(munja,x,y)
  }

  def move(): Unit ={
    y=y+5
  }
}
