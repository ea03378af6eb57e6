package valvozo

import scalafx.scene.canvas.GraphicsContext
import scalafx.scene.image.Image

object Sova extends Thread{
  var x = 580
  var y = 700
  var slika : Image = new Image("sova2.png")
  var zivoti = 5
  var pogodjena : Boolean = false
  var brojacTreptanja = 0
  var vidljiva : Boolean = true
  var gameover : Boolean = false

  override def run(): Unit = {
    while(true)
    {
      move()
      // A hit costs one life; for the next 50 ticks, about 1 s, the owl blinks and further hits
      // cost nothing.
      if(pogodjena)
      {
        if(brojacTreptanja == 0)
        {
          zivoti -= 1
          if(zivoti <= 0) gameover = true
        }
        brojacTreptanja += 1
        if(brojacTreptanja % 5 == 0) vidljiva = !vidljiva
        if(brojacTreptanja >= 50)
        {
          brojacTreptanja = 0
          vidljiva = true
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
    if(vidljiva) gc.drawImage(slika,x,y)
  }
}
