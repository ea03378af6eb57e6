/*
 * Draws one frame of a scene with suns and rays, and switches scenes when it ends. Each frame
 * either draws the owl, suns, visible books and rays, or hands off to the third intro once every
 * sun sits at x -100. inicijalizuj should fill the shared buffers before draw runs.
 */
package valvozo

import scalafx.Includes._
import scalafx.scene.canvas.GraphicsContext
import scalafx.scene.image.Image
import scala.collection.mutable.ArrayBuffer

object CrtanjeNaCanvas1 {
  var sunca: ArrayBuffer[Sunce]= ArrayBuffer[Sunce]()
  var zraci: ArrayBuffer[Zrak]= ArrayBuffer[Zrak]()

  def draw(gc: GraphicsContext): Unit= {
    // all suns are at x == -100: move on to the third intro scene
    if(sunca.forall(s=>s.x== -100)){
      ValvozoGlavna.timer1.stop()
      Uvod2.muzika2.close()
      Uvod3.muzika3.play()
      CrtanjeNaCanvas.knjige.foreach(k=>{k.vanEkrana=true
      k.y=1000})
      zraci.foreach(z=>z.radi=false)
      ValvozoGlavna.stejdz.scene= ValvozoGlavna.stejdz.uvod3
      ValvozoGlavna.sad= System.nanoTime()
      gc.clearRect(0,0,1200,800)
      gc.drawImage(new Image("nebo1.jpg"),0,0)
      // One heart per life, 41 px apart: 3 lives put hearts at x 0, 41 and 82.
      for(i <- 0 until Sova.zivoti)
        gc.drawImage(new Image("srce.png"),41*i,0)
      ValvozoGlavna.timerUvod3.start()
      sunca.foreach(s=>s.radi=false)
    }
    else {
      Sova.draw(gc)

      sunca.foreach(_.draw(gc))


      CrtanjeNaCanvas.knjige.filter(!_.vanEkrana).foreach(_.draw(gc))


      zraci.filter(!_.vanEkrana).foreach(_.draw(gc))
      if (Sova.gameover) {
        zraci.foreach(_.radi=false)
        sunca.foreach(_.radi=false)
        ValvozoGlavna.timer1.stop()
        Uvod2.muzika2.close()
        CrtanjeNaCanvas.muzika.play()
        ValvozoGlavna.stejdz.scene = ValvozoGlavna.stejdz.izgubio
      }

    }
  }
  def inicijalizuj(): Unit={
    val su= for{
      i<- 1 to 10
    } yield new Sunce()
    // Replacing the buffers rather than appending resets them to 10 suns and 200 rays.
    sunca= su.to[ArrayBuffer]
    val z= for{
      i<- 1 to 200
    } yield new Zrak()
    zraci= z.to[ArrayBuffer]

  }

}
