/*
 * Runs one frame of a stage on the canvas and decides when it ends. While the energy of `boss` is
 * above zero, each frame draws `Sova`, every on-screen book, `boss`, then every on-screen `kapi`
 * and `tornado` element. Energy at zero or `Sova.gameover` ends the stage: the music and `timer2`
 * stop, the element threads are told to stop, and the stage scene switches. `inicijalizuj` must
 * run before `draw`, since `boss` is unset until then.
 */
package valvozo

import scalafx.scene.canvas.GraphicsContext
import scala.collection.mutable.ArrayBuffer
import ValvozoGlavna.stejdz
import valvozo.CrtanjeNaCanvas.muzika

object CrtanjeNaCanvas2 {

    var boss: Boss = _
    var kapi = ArrayBuffer[Kapi]()
    var tornado = ArrayBuffer[Tornado]()

     def draw(gc: GraphicsContext): Unit = {
          // When energy is zero or below, nothing is drawn this frame; only the teardown runs.
          if (boss.energija <= 0) {
              boss.radi = false
              Uvod3.muzika3.close()
              ValvozoGlavna.player1 = new MyAudioPlayer("uvod_za_sovice.mp3")
              ValvozoGlavna.player1.play()
              ValvozoGlavna.timer2.stop()

              for (k <- CrtanjeNaCanvas.knjige) {
                  k.vanEkrana = true
                  // Each book is marked off-screen and moved to y 1000, so the drawing loop skips
                  // it afterwards.
                  k.y = 1000
              }
              boss.radi = false
              kapi.foreach(k => k.radi = false)
              tornado.foreach(t => t.radi = false)

              stejdz.scene = stejdz.pobedio
          } else {
            Sova.draw(gc)

            for (k <- CrtanjeNaCanvas.knjige) {
              if (!k.vanEkrana){
                  k.draw(gc)

              }

             }

            boss.draw(gc)

            for (k <- kapi) {
              if (!k.vanEkrana) {
                k.draw(gc)
              }
            }

            for (t <- tornado) {
              if (!t.vanEkrana) {
                t.draw(gc)
              }
            }

            // The game-over check runs after drawing, so this frame is still shown.
            if (Sova.gameover == true) {
              boss.radi = false
              kapi.foreach(k => k.radi = false)
              tornado.foreach(t => t.radi = false)
              Uvod3.muzika3.close()
              ValvozoGlavna.timer2.stop()
              muzika.play()
              stejdz.scene = stejdz.izgubio

            }
          }

        }


     def inicijalizuj(): Unit = {

      boss = new Boss()
      // Each `Kapi` starts its own thread when built, so this line starts 150 threads.
      kapi = (1 to 150).map(_ => new Kapi()).to[ArrayBuffer]
      tornado = (1 to 150).map(_ => new Tornado()).to[ArrayBuffer]

     }

}
