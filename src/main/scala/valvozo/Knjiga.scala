package valvozo

import scalafx.scene.canvas.GraphicsContext
import scalafx.scene.image.Image

class Knjiga extends Thread{
  var x = -10
  var y = -10
  var slika : Image = new Image("pero.png")
  @volatile var vanEkrana : Boolean = true
  var brojac = 1
  var oblak : Oblak = null
  var odbroji : Boolean = false

  // The thread starts as soon as the object is built and loops forever, ticking every 20 ms.
  start()
  override def run(): Unit = {
    while(true)
    {
      if(ValvozoGlavna.prviNivo)
      {
        // While odbroji is set, brojac counts ticks; reaching 50 from 1 takes 49 ticks, about 1 s,
        // before the cloud gets its normal image back.
        if(odbroji) brojac+=1
        if(brojac>=50 && oblak!=null)
        {
          oblak.slika = new Image("oblak3.png")
          brojac = 1
          odbroji=false
        }
        if(!vanEkrana)
        {
          move
          pogodjenOblak()
          // Past y -20 the book is marked free so it can be fired again.
          if(y < -20) vanEkrana = true
        }
      }
      else if(ValvozoGlavna.presoDrugi)
      {
        if(!vanEkrana)
        {
          move
          pogodjenBoss()
          if(y < -20) vanEkrana = true
        }
      }
      else {
        if(!vanEkrana)
        {
          move
          pogodjenoSunce()
          if(y < -20) vanEkrana = true
        }
      }
      Thread.sleep(20)
    }
  }

  def pogodjenOblak() : Unit = {
    // A hit needs x in [s.x, s.x+52] and y in [s.y-52, s.y].
    CrtanjeNaCanvas.oblaci.find(s => x>=s.x && x<=s.x+52 && y<=s.y && y>=s.y-52) match {
      case Some(s)=>{s.synchronized{s.energija-=1};vanEkrana=true;
        // Checked after the decrement, so the hit that leaves energy at 1 or 0 does not flash the
        // cloud. A cloud still flashing from this book gets its normal image back first.
        if(s.energija>1) {if(odbroji) oblak.slika = new Image("oblak3.png");oblak = s;brojac=1;odbroji=true;s.slika = new Image("oblak_prim.png")}
      }
      case None=>
    }
  }

  def pogodjenoSunce() : Unit = {
    CrtanjeNaCanvas1.sunca.find(s => x>=s.x && x<=s.x+52 && y<=s.y && y>=s.y-52) match{
      case Some(s)=>{s.synchronized{s.energija-=1};vanEkrana=true}
      case None=>
    }
  }

  def pogodjenBoss() : Unit = {
    val boss=CrtanjeNaCanvas2.boss
    if(x>=boss.x && x<=boss.x+234 && y<=boss.y && y>=boss.y-208)
    {
      // At 0.01 per hit, one unit of boss energy takes 100 hits.
      boss.synchronized{boss.energija-=0.01}
      vanEkrana=true
    }
  }

  def move(): Unit ={
    y=y-5
  }

  def draw(gc : GraphicsContext): Unit ={
      gc.drawImage(slika,x,y)
  }
}
