/*
 * Each `Kapi` is a thread that starts when it is built and ticks every 20 ms until `radi` goes
 * false. On each tick while on screen, it moves down 5 pixels.
 */
package valvozo

import scalafx.scene.canvas.GraphicsContext
import scalafx.scene.image.Image

class Kapi extends Thread {
     var x, y = -10
     val slika = new Image("kapljica.png")
     @volatile var vanEkrana, radi: Boolean = true

        start()

        override def run(): Unit = {
            while (radi) {
                if (vanEkrana == false) {
                    move()
                    // A hit needs x within Sova.x to Sova.x+64 and y from Sova.y to 800.
                    if (x >= Sova.x && x <= Sova.x + 64 && y >= Sova.y && y <= 800) {
                        Sova.pogodjena = true
                        vanEkrana = true
                    }
                    if (y > 800)  vanEkrana = true
                }
                Thread.sleep(20)
            }
        }

        def draw(gc: GraphicsContext): Unit ={
            gc.drawImage(slika, x, y)

        }

        def move(): Unit ={
            y += 5
        }
}
