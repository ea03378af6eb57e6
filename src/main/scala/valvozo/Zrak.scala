/*
 * Runs a thread that moves three sprites down by 5 pixels every 20 ms while vanEkrana is false;
 * one sprite also drifts left and one drifts right. A hit against Sova sets Sova.pogodjena and
 * vanEkrana, and the middle sprite passing y=900 also sets vanEkrana. draw paints the current
 * coordinates, and clearing radi ends the loop.
 */
package valvozo

import scalafx.scene.canvas.GraphicsContext
import scalafx.scene.image.Image

class Zrak extends Thread {
  var x = -100
  var y = -100
  var x1 = -100
  var y1 = -100
  var x2 = -100
  var y2 = -100
  var zrak = new Image("zrak.png")
  var zrakLevo = new Image("zrakLevo.png")
  var zrakDesno = new Image("zrakDesno.png")
  @volatile var vanEkrana = true
  @volatile var radi = true

  start()
  override def run(): Unit = {
    while(radi){
      if(!vanEkrana){
        move()
        // The hit window spans Sova.x-15 to Sova.x+50 horizontally and Sova.y to 800 vertically.
        if(x>=Sova.x-15 && x<=Sova.x+50 && y>=Sova.y && y<=800 ||
          x1>=Sova.x-15 && x1<=Sova.x+50 && y1>=Sova.y && y1<=800 ||
          x2>=Sova.x-15 && x2<=Sova.x+50 && y2>=Sova.y && y2<=800){
          Sova.pogodjena = true
          vanEkrana = true
        }
        if(y>900)
        {
          vanEkrana=true
        }
      }
      Thread.sleep(20)
    }
  }
  def draw(gc:GraphicsContext) = {
    gc.drawImage(zrak,x,y)
    gc.drawImage(zrakLevo,x1,y1)
    gc.drawImage(zrakDesno,x2,y2)
  }
  def move() = {
    y+=5
    x1 = x1 - 5
    y1 = y1 + 5
    x2 = x2 + 5
    y2 = y2 + 5
  }
}
