/*
 * Draws the third intro screen on each call. Once kreniTreciNivo is true, it hands over to timer2
 * and the plaza scene after resetting Sova.x and repainting gctreci.
 */
package valvozo

import scalafx.scene.canvas.GraphicsContext
import scalafx.scene.image.Image

object Uvod3 {
  var muzika3 = new MyAudioPlayer("Mocart - Mala nocna muzika.mp3")
  def draw(gc:GraphicsContext): Unit ={
    gc.clearRect(0,0,1200,800)
    gc.drawImage(new Image("plaza.jpg"),0,0)
    gc.drawImage(new Image("uspeo3.png"),280,200)
    if(ValvozoGlavna.kreniTreciNivo) {
      ValvozoGlavna.levo = false
      ValvozoGlavna.desno = false
      ValvozoGlavna.timerUvod3.stop()
      // Clears radi on each entry of CrtanjeNaCanvas1.sunca before the level-three timer starts.
      for(s<-CrtanjeNaCanvas1.sunca) s.radi=false
      ValvozoGlavna.timer2.start()
      Sova.x=580
      ValvozoGlavna.gctreci.clearRect(0,0,1200,800)
      ValvozoGlavna.gctreci.drawImage(new Image("plaza.jpg"),0,0)
      CrtanjeNaCanvas2.inicijalizuj()
      // Sets presoDrugi just before the scene switches to plaza.
      ValvozoGlavna.presoDrugi=true
      ValvozoGlavna.stejdz.scene=ValvozoGlavna.stejdz.plaza
    }
  }
}
