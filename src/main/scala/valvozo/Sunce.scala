/*
 * Sun enemy with its own thread. Each 30 ms tick it steps along a spiral while fi drops by 0.1,
 * and it may fire a free ray. When fi goes negative, it jumps to a random grid cell. With energy
 * below 1, it shows the burst image, then parks off screen and stops.
 */
package valvozo

import scala.util.Random
import scalafx.scene.canvas.GraphicsContext
import scalafx.scene.image.Image

class Sunce extends Thread{
  var rand = new Random()
  var x = rand.nextInt(800)+80
  var y = rand.nextInt(300)+100
  var slika=new Image("sunce1.png")
  var fi : Double=15+rand.nextInt(5)-2
  var energija=5
  var izbor=rand.nextInt(10)
  @volatile var radi=true
  var pozicije : List[(Int,Int)]=List[(Int,Int)]()

  start()
  // Grid of 36 possible restart positions.
  for(i<-3 to 11)
    // x runs from 210 to 770 and y from 200 to 350.
    for(j<-4 to 7)
      pozicije=(i*70,j*50)::pozicije
  override def run(): Unit = {
    while(radi)
    {
      if(energija>=1)
      {
        if(rand.nextInt(800)<5) izbaciZrake()
        move()
        fi-=0.1
        Thread.sleep(30)
      }
      else{slika=new Image("pukloSunce.png");Thread.sleep(800);x = -100;y = -100;radi=false}
    }
  }

  // Launches the first free ray and stops searching.
  def izbaciZrake(): Unit ={
    CrtanjeNaCanvas1.zraci.foreach(z=>{
      if(z.vanEkrana)
      {
        z.x=x+20;z.y=y+20;z.vanEkrana=false;z.x1=x+20;z.y1=y+20;z.x2=x+20;z.y2=y+20
        return
      }
    })
  }

  def move(): Unit ={
    // fi starts at 13 to 17, so the cool image shows for roughly the last 50 ticks before a reset.
    if(fi<=5 && fi>=0) slika=new Image("coolSunce.png")
    if(fi<0)
      {
        fi=15+rand.nextInt(5)-2
        val iz = rand.nextInt(pozicije.size)
        x=pozicije(iz)._1
        y=pozicije(iz)._2
        izbor=rand.nextInt(10)
        slika=new Image("sunce1.png")
      }
    // Using -fi leaves the x step unchanged and negates the y step, which mirrors the spiral
    // vertically.
    if(izbor<5)
      {
        x=x+(math.cos(fi)+fi*math.sin(fi)).toInt
        y=y+(math.sin(fi)-fi*math.cos(fi)).toInt
      }
    else {
      x=x+(math.cos(-fi)+(-fi)*math.sin(-fi)).toInt
      y=y+(math.sin(-fi)-(-fi)*math.cos(-fi)).toInt
    }
  }

  def draw(gc : GraphicsContext): Unit ={
      gc.drawImage(slika,x,y)
  }
}
