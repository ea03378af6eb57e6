/*
 * Draws the first-level success screen on each call. Once ValvozoGlavna.kreniPrviNivo is true, it
 * clears levo and desno, swaps timerUvod1 for timer, initializes CrtanjeNaCanvas and shows the
 * igra scene.
 */
package valvozo

import scalafx.scene.canvas.GraphicsContext
import scalafx.scene.image.Image

object Uvod1 {
  var muzika1 = new MyAudioPlayer("Mocart Quartet za flautu K 285b i 285a.mp3")
  def draw(gc:GraphicsContext): Unit ={
    gc.clearRect(0,0,1200,800)
    gc.drawImage(new Image("pozadina.png"),0,0)
    gc.drawImage(new Image("uspeo1.png"),260,180)
    if(ValvozoGlavna.kreniPrviNivo) {
      ValvozoGlavna.levo = false
      ValvozoGlavna.desno = false
      ValvozoGlavna.timerUvod1.stop()
      ValvozoGlavna.timer.start()
      CrtanjeNaCanvas.inicijalizuj()
      ValvozoGlavna.stejdz.scene=ValvozoGlavna.stejdz.igra
    }

  }
}
