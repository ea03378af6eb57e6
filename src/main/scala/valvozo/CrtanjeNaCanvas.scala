/*
 * Draws one frame of level one and decides when it ends. Once every cloud sits at x = -100 the
 * level is won: the main timer, cloud and lightning threads stop, the books are hidden, and music
 * and scene switch to uvod2, whose timer then starts. Otherwise it draws the owl, visible books,
 * remaining clouds and visible lightning, and on Sova.gameover shows the izgubio scene.
 * inicijalizuj must fill the clouds first, because forall on an empty buffer is true and would end
 * the level at once.
 */
package valvozo

import scalafx.scene.canvas.GraphicsContext
import scalafx.scene.image.Image

import scala.collection.mutable.ArrayBuffer

object CrtanjeNaCanvas {
  var muzika = new MyAudioPlayer("Mozart-String Serenade no. 13 in G, K. 525 , Mov. 2.mp3")
  var oblaci = ArrayBuffer[Oblak]()
  var knjige = new ArrayBuffer[Knjiga]()
  var munje = new ArrayBuffer[Munja]()

  def draw(gc: GraphicsContext): Unit = {

    if (oblaci.forall(o => o.x == -100)) {
      ValvozoGlavna.prviNivo = false
      ValvozoGlavna.timer.stop()
      Uvod1.muzika1.close()
      Uvod2.muzika2.play()

      oblaci.foreach(o => o.radi = false)

      knjige.foreach(k => {
        k.vanEkrana = true
        k.y = 1000
      })
      munje.foreach(m => m.radi = false)

      ValvozoGlavna.stejdz.scene = ValvozoGlavna.stejdz.uvod2
      ValvozoGlavna.sad = System.nanoTime()
      ValvozoGlavna.timerUvod2.start()
    }
    else {
      Sova.draw(gc)

      knjige.filter(k => k.vanEkrana == false).foreach(k => k.draw(gc))

      oblaci.filter(o => o.x != -100).foreach(o => {
        // A cloud with no energy left is still drawn, but with the burst image, until its x
        // becomes -100.
        if (o.energija <= 0)
          o.slika = new Image("pukoOblak.png")
        o.draw(gc)
      })

      munje.filter(m => m.vanEkrana == false).foreach(m => m.draw(gc))

      if (Sova.gameover) {
        oblaci.foreach(o => o.radi = false)
        munje.foreach(m => m.radi = false)
        ValvozoGlavna.timer.stop()
        Uvod1.muzika1.close()
        muzika.play()
        ValvozoGlavna.stejdz.scene = ValvozoGlavna.stejdz.izgubio
      }
    }

  }

  def inicijalizuj(): Unit = {
    oblaci = (1 to 12).map(i => new Oblak()).to[ArrayBuffer]
    munje = (1 to 200).map(i => new Munja()).to[ArrayBuffer]
  }
}
