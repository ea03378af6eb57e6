/*
 * Runs the boss as a thread that starts itself when constructed and acts every 20 ms until radi
 * turns false. Each tick it may attack and then moves, while draw reads the same x and y from the
 * render side. Above half energy it may drop rain from CrtanjeNaCanvas2.kapi; at 0.5 or below it
 * may launch a tornado instead.
 */
package valvozo

import scalafx.scene.canvas.GraphicsContext
import scalafx.scene.image.Image

import scala.util.Random

class Boss() extends Thread {

  var x = 50
  var y = 20
  var brojac = 0
  var rand = new Random()
  var smer = 1
  var slika = new Image("boss.png")
  var energija = 1.0
  @volatile var radi = true
  var css = true

  def draw(gc: GraphicsContext): Unit = {
    gc.drawImage(slika,x,y)
  }
  def move(): Unit = {
    if (x >= 1100)
      smer = smer * (-1)
    else if (x <= -15)
      smer = smer * (-1)
    x += 10 * smer

    // y grows by 10 while brojac is 0 to 30, then shrinks by 10 until brojac reaches 60 and is
    // reset, so the boss bobs up and down.
    if (brojac <= 30)
      y += 10
    else {
      y -= 10;
      if (brojac >= 60)
        brojac = 0
    }
  }
  def izbaciKap(): Unit = {
    var i = 0
    // Reuses only off-screen drops, at most four, each 25 px right of the last: with x = 50 they
    // land at 70, 95, 120 and 145, 100 px below y.
    CrtanjeNaCanvas2.kapi.filter(k => k.vanEkrana == true).take(4).foreach(k => {
      k.x = x + 20 + i * 25
      k.y = y + 100
      k.vanEkrana = false
      i += 1
    })
  }
  def izbaciTornado(): Unit = {
    var t = CrtanjeNaCanvas2.tornado.filter(t => t.vanEkrana == true).head
    t.x = x + 115;
    t.y = y + 100
    t.x1 = x + 115;
    t.y1 = y + 100
    t.x2 = x + 115;
    t.y2 = y + 100
    t.x3 = x + 115;
    t.y3 = y + 100
    t.x4 = x + 115;
    t.y4 = y + 100
    t.vanEkrana = false
  }

  override def run(): Unit = {
    while (radi == true) {
      if (energija > 0.5) {
        // This is a 20 in 150 chance per tick, about 13%, against 20 in 700, about 3%, for a
        // tornado.
        if (rand.nextInt(150) < 20) {
          izbaciKap()
        }
      }
      else {
        if (rand.nextInt(700) < 20) {
          izbaciTornado()
        }
      }
      move()
      brojac += 1
      Thread.sleep(20)
    }
  }

  start()
}
