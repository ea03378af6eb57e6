/*
 * Runs a background thread that animates five falling tornado sprites. While vanEkrana is false,
 * the thread moves them every 20 ms and tests each one against Sova's position, and draw paints
 * them at whatever coordinates the thread last wrote. A hit sets Sova.pogodjena and also sets
 * vanEkrana; the middle piece passing y=1500 sets vanEkrana too. Clearing radi ends the thread.
 */
package valvozo

import scalafx.scene.canvas.GraphicsContext
import scalafx.scene.image.Image

class Tornado extends Thread {
  var x = -10
  var y = -10
  var x1 = -10
  var y1 = -10
  var x2 = -10
  var y2 = -10
  var x3 = -10
  var y3 = -10
  var x4 = -10
  var y4 = -100
  var pomeraj = 0
  var smer = 1
  var fi = 0.0
  val slika = new Image("tornado.png")
  val slikal1 = new Image("tornadoLevo30.png")
  val slikal2 = new Image("tornadoLevo45.png")
  val slikad1 = new Image("tornadoDesno30.png")
  val slikad2 = new Image("tornadoDesno45.png")
  @volatile var vanEkrana = true
  @volatile var radi = true

  // The thread starts as the constructor's last step, so every field and image above is already
  // initialized when run begins.
  start()
  override def run(): Unit = {
    while(radi){
      if(!vanEkrana){
        move()
        fi+=0.1
        // A piece hits when its x is within Sova.x to Sova.x+64 and its y is between Sova.y and
        // 800.
        if(x>=Sova.x && x<=Sova.x+64 && y>=Sova.y && y<=800 ||
          x1>=Sova.x && x1<=Sova.x+64 && y1>=Sova.y && y1<=800 ||
          x2>=Sova.x && x2<=Sova.x+64 && y2>=Sova.y && y2<=800 || x3>=Sova.x && x3<=Sova.x+64 && y3>=Sova.y && y3<=800 ||
          x4>=Sova.x && x4<=Sova.x+64 && y4>=Sova.y && y4<=800){
          Sova.pogodjena = true
          vanEkrana = true
        }
        if(y>1500)
        {
          vanEkrana=true
        }
      }
      Thread.sleep(20)
    }
  }
  def draw(gc:GraphicsContext) = {
    gc.drawImage(slika,x,y)
    gc.drawImage(slikal1,x1,y1)
    gc.drawImage(slikal2,x2,y2)
    gc.drawImage(slikad1,x3,y3)
    gc.drawImage(slikad2,x4,y4)
  }
  def move() = {
    // pomeraj swings between -5 and 5: 0,1,…,5,4,…,-5,-4,…. This makes the middle piece sway
    // sideways.
    x += pomeraj
    y+=5
    pomeraj+=smer
    if(pomeraj==5 || pomeraj==(-5)) smer*=(-1)

    x1 = x1 - 5
    // The term 5+5*sin(fi) truncates to 0..10, so these pieces never rise; for example, fi=0 gives
    // a 5-pixel drop. The bare 5*sin(fi) below ranges from -5 to 5 and can move its piece upward.
    y1 = y1 + (5+5*math.sin(fi)).toInt
    x2 = x2 - 5
    y2 = y2 + (5*math.sin(fi)).toInt
    x3 = x3 + 5
    y3 = y3 + (5+5*math.sin(fi)).toInt
    x4 = x4 + 5
    y4 = y4 + (5*math.sin(fi)).toInt



  }
}
