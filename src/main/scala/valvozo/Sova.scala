package valvozo

import scalafx.scene.canvas.GraphicsContext
import scalafx.scene.image.Image

object Sova extends Thread{
  var x = 580
  var y = 700
  var slika : Image = new Image("sova2.png")
  var zivoti = 5
  var pogodjena : Boolean = false
  var pom = 0
  var pom1 : Boolean = true
  var gameover : Boolean = false

  override def run(): Unit = {
    while(true)
    {
      move()
      // A hit costs one life; for the next 50 ticks, about 1 s, the owl blinks and further hits
      // cost nothing.
      if(pogodjena)
      {
        if(pom == 0)
        {
          zivoti -= 1
          if(zivoti <= 0) gameover = true
        }
        pom += 1
        if(pom % 5 == 0) pom1 = !pom1
        if(pom >= 50)
        {
          pom = 0
          pom1 = true
          pogodjena = false
        }
      }
      Thread.sleep(20)
    }
  }

  def move(): Unit ={
    // The owl is 64 px wide and stays inside the 1200-px canvas.
    if(ValvozoGlavna.levo && x >= 5) x -= 5
    if(ValvozoGlavna.desno && x <= 1200 - 64 - 5) x += 5
  }

  def draw(gc : GraphicsContext): Unit ={
    if(pom1) gc.drawImage(slika,x,y)
  }
}
