/*
 * Runs the ScalaFX owl game. One primary stage holds a start screen with an owl choice, three
 * timed intro scenes, three level scenes, and lose and win screens, and handlers switch between
 * them by assigning scene. All state lives in this object as vars shared by every scene: the key
 * flags levo and desno, the intro flags kreniPrviNivo, kreniDrugiNivo and kreniTreciNivo, the
 * timestamp sad, the chosen owl, and the end-screen contexts gc1 and gc2. The intro and level
 * scenes each build an AnimationTimer while being constructed, and that timer draws only once
 * started. The replay handlers reset this state, plus Sova, the books and the music players, and
 * then return to the start scene.
 */
package valvozo

import valvozo.CrtanjeNaCanvas.knjige

import scalafx.Includes._
import scalafx.animation.AnimationTimer
import scalafx.application.JFXApp
import scalafx.event.ActionEvent
import scalafx.scene.Scene
import scalafx.scene.canvas.{Canvas, GraphicsContext}
import scalafx.scene.control.{Button, ProgressBar, RadioButton, ToggleGroup}
import scalafx.scene.image.Image
import scalafx.scene.input.{KeyCode, KeyEvent, MouseEvent}
import scalafx.scene.layout.HBox
import scalafx.scene.paint.Color
import scalafx.scene.text.Text

object ValvozoGlavna extends JFXApp {
  /**
   * Held true while the left or right arrow is down. The key handlers of the three level scenes
   * set and clear them, and replay forces both to false.
   */
  var levo = false
  var desno = false
  /**
   * Frame loops for the three levels and the three intros. Each is assigned inside its scene's
   * constructor, so they stay null until the stage below has been built.
   */
  var timer : AnimationTimer = _
  var timer1 : AnimationTimer = _
  var timer2 : AnimationTimer = _
  var timerUvod1 : AnimationTimer = _
  var timerUvod2 : AnimationTimer = _
  var timerUvod3 : AnimationTimer = _
  var odabraoImg : Image = _
  /**
   * Nanosecond reference for the intro timers, which compare AnimationTimer's frame time t against
   * it.
   */
  var sad : Long = System.nanoTime()
  /**
   * The chosen owl: 2 for Znalac and 3 for Optimista. The start button leaves it untouched for
   * Mudrica, and replay sets it back to 1.
   */
  var odabrao : Int = 1
  var prviNivo = true
  var presoDrugi = false
  var kreniPrviNivo = false
  var kreniDrugiNivo = false
  var kreniTreciNivo = false
  /**
   * Picture of the chosen owl, drawn onto the win and lose canvases when the start button is
   * pressed.
   */
  var img = new Image("zuta_sova.png")


  /**
   * Win-screen canvas. The start button redraws it through gc1 with the chosen owl, and pobedio
   * shows this same canvas.
   */
  val canvasKraj = new Canvas(1200,800)
  var gc1 = canvasKraj.graphicsContext2D

  /**
   * Lose-screen canvas, shown by izgubio and repainted through gc2 by the start button and by
   * replay.
   */
  var canvasIzgubio = new Canvas(1200, 800)
  var gc2 = canvasIzgubio.graphicsContext2D
  var gcdrugi : GraphicsContext = _
  var gctreci : GraphicsContext = _

  /**
   * First-level canvas. Its gc is also used by the lose-screen replay to repaint the level at
   * once.
   */
  val can = new Canvas(1200,800)
  var gc = can.graphicsContext2D
  var rand = new scala.util.Random()



  // Fills the shared book pool with 100 items before any scene exists. The pool is never resized
  // here; books are only reused by resetting their fields.
  for(i <- 1 to 100){
    knjige += new Knjiga()
  }


  var player1 : MyAudioPlayer = _

  var stejdz = new JFXApp.PrimaryStage{
    title = "Sovice"

    // player1 starts playing while this scene is built, so the intro music begins as the stage is
    // created, before it is shown.
    var pocetak : Scene = new Scene(1200,800){
      player1  = new MyAudioPlayer("uvod_za_sovice.mp3")
      player1.play()
      val b = new Button("Igraj Sovice!")
      b.style =
      """-fx-background-color: 
      linear-gradient(#5ba4ff, #0d69b0),
      linear-gradient(#84e9ff, #4475f2),
      linear-gradient(#6ae1ff, #2274ef),
      linear-gradient(#57d2ff 0%, #029dff 50%, #0c75e0 100%),
      linear-gradient(from 0% 0% to 15% 50%, rgba(255,255,255,0.9), rgba(255,255,255,0));
      -fx-background-radius: 30;
      -fx-background-insets: 0,1,2,3,0;
      -fx-text-fill: #fff;
      -fx-font-weight: bold;
      -fx-font-size: 20px;
      -fx-padding: 10 20 10 20;"""

      val sova1 = new RadioButton("Mudrica  ")
      sova1.layoutX = 490
      sova1.layoutY = 240
      sova1.selected = true
      sova1.style =
      """-fx-font-size: 20px;-fx-font-weight: bold;-fx-text-fill: #fff;
      -fx-effect: dropshadow( gaussian , rgba(255,255,255,0.5) , 0,0,0,1 );
      -fx-background-color:
      linear-gradient(#411f00, #5a2b02),
      linear-gradient(#46311e, #4e412b),
      linear-gradient(#4b3c23, #4e370e),
      linear-gradient(#5a3b06 0%, #66450a 50%, #4e3d1e 100%),
      linear-gradient(from 0% 0% to 15% 50%, rgba(255,255,255,0.9), rgba(255,255,255,0)); 
      -fx-background-radius: 30;"""
      val sova2 = new RadioButton("Znalac  ")
      sova2.layoutX = 660
      sova2.layoutY = 490
      sova2.style =
        """-fx-font-size: 20px;-fx-font-weight: bold;-fx-text-fill: #fff;
      -fx-effect: dropshadow( gaussian , rgba(255,255,255,0.5) , 0,0,0,1 );
      -fx-background-color:
      linear-gradient(#411f00, #5a2b02),
      linear-gradient(#46311e, #4e412b),
      linear-gradient(#4b3c23, #4e370e),
      linear-gradient(#5a3b06 0%, #66450a 50%, #4e3d1e 100%),
      linear-gradient(from 0% 0% to 15% 50%, rgba(255,255,255,0.9), rgba(255,255,255,0)); 
      -fx-background-radius: 30;"""
      val sova3 = new RadioButton("Optimista  ")
      sova3.layoutX = 900
      sova3.layoutY = 200
      sova3.style =
        """-fx-font-size: 20px;-fx-font-weight: bold;-fx-text-fill: #fff;
      -fx-effect: dropshadow( gaussian , rgba(255,255,255,0.5) , 0,0,0,1 );
      -fx-background-color:
      linear-gradient(#411f00, #5a2b02),
      linear-gradient(#46311e, #4e412b),
      linear-gradient(#4b3c23, #4e370e),
      linear-gradient(#5a3b06 0%, #66450a 50%, #4e3d1e 100%),
      linear-gradient(from 0% 0% to 15% 50%, rgba(255,255,255,0.9), rgba(255,255,255,0)); 
      -fx-background-radius: 30;"""



      // Grouping the three buttons makes their selection exclusive. Because sova1 starts selected,
      // exactly one of the three branches below runs on each click.
      val toggleGrupa = new ToggleGroup()
      toggleGrupa.toggles = List(sova1, sova2, sova3)

      b.layoutX = 190
      b.layoutY = 300

      val canvas = new Canvas(1200, 800)
      // This local gc shadows the object's gc, so these draws reach only the start-screen canvas.
      var gc = canvas.graphicsContext2D
      gc.drawImage(new Image("prva1.jpg"),0,0)
      gc.drawImage(new Image("zuta_sova.png"),500,150)
      gc.drawImage(new Image("pametna_sova.png"),670,390)
      gc.drawImage(new Image("sovica.png"),900,100)
      content = List(canvas, b, sova1,sova2,sova3)

      // uvod1 and timerUvod1 are assigned after pocetak is built; this works because the handler
      // runs only on click, after the whole stage is constructed.
      b.onAction = (e: ActionEvent) => {
        // Each branch sets the book image and redraws both end canvases with the chosen owl. The
        // owl's position on the lose canvas differs per choice, for example y 565 for Znalac and
        // 585 for Mudrica.
        if(sova2.selected.value) {
          knjige.foreach(k => k.slika = new Image("pero.png"))
          ValvozoGlavna.odabrao = 2
          ValvozoGlavna.img = new Image("pametna_sova.png")
          gc1.clearRect(0,0,1200,800)
          gc1.drawImage(new Image("haha.jpg"),0,0)
          gc1.drawImage(new Image("balonce.png"),735,100)
          gc1.drawImage(img,885,225)
          gc2.clearRect(0,0,1200,800)
          gc2.drawImage(new Image("izgubio1.jpg"),0,0)
          gc2.drawImage(img,650,565)
          gc2.drawImage(new Image("nisamPorazen.png"),430,475)
          gc1.drawImage(img,885,225)

          odabraoImg = new Image("pametna_sova1.png")
          Sova.slika = new Image("pametna_sova1.png")

        }
        else if(sova3.selected.value){
          knjige.foreach(k => k.slika = new Image("zvezdaa.png"))
          ValvozoGlavna.odabrao = 3
          img = new Image("sovica.png")
          gc1.clearRect(0,0,1200,800)
          gc1.drawImage(new Image("haha.jpg"),0,0)
          gc1.drawImage(new Image("balonce.png"),735,100)
          gc1.drawImage(img,885,225)
          gc2.clearRect(0,0,1200,800)
          gc2.drawImage(new Image("izgubio1.jpg"),0,0)
          gc2.drawImage(img,645,575)
          gc2.drawImage(new Image("nisamPorazen.png"),430,475)
          odabraoImg = new Image("sovica1.png")
          Sova.slika = new Image("sovica1.png")
        }
        else{
          //zuta
          img = new Image("zuta_sova.png")
          gc1.clearRect(0,0,1200,800)
          gc1.drawImage(new Image("haha.jpg"),0,0)
          gc1.drawImage(new Image("balonce.png"),735,100)
          gc1.drawImage(img,885,225)
          gc2.clearRect(0,0,1200,800)
          gc2.drawImage(new Image("izgubio1.jpg"),0,0)
          gc2.drawImage(img,650,585)
          gc2.drawImage(new Image("nisamPorazen.png"),430,475)
          // Mudrica sets neither odabrao nor Sova.slika, so both keep whatever values they already
          // held.
          knjige.foreach(k=>k.slika = new Image("knjige1.png"))
        }

        // The intro music is stopped before the first intro's music begins.
        player1.close()
        Uvod1.muzika1.play()
        scene = uvod1
        // sad must be reset right before timerUvod1 starts; otherwise the 2.7 s check would count
        // from an earlier moment and could pass at once.
        sad = System.nanoTime()
        timerUvod1.start()
      }

    }
      var uvod1 : Scene = new Scene(1200,800){
        val canvas = new Canvas(1200, 800)
        timerUvod1 = AnimationTimer(t => {
          Uvod1.draw(canvas.graphicsContext2D)
          // t and sad are both in nanoseconds and the quotient is truncated. At t - sad =
          // 2,700,000,000 the result is 3000 and the check fails; at 2,700,900,000 it is 3001 and
          // the flag turns on.
          if((t-sad)/900000 > 3000)
            // The timer keeps running after this. Here the flag only goes from false to true, and
            // replay resets it.
            kreniPrviNivo = true
        })
        content = canvas
      }

    var igra : Scene = new Scene(1200, 800){
      // Sova.start() runs once, while the stage is built, not when the level begins.
      Sova.start()
      timer = AnimationTimer(t => {
        gc.clearRect(0,0,1200,800)
        gc.drawImage(new Image("pozadina.png"),0,0)

        // Draws one heart per remaining life, 41 pixels apart: with 5 lives they sit at x 0, 41,
        // 82, 123 and 164.
        for(i <- 0 until Sova.zivoti){
          gc.drawImage(new Image("srce.png"),i*41,0)
        }

        CrtanjeNaCanvas.draw(gc)
      })
      content = can


      // Pressing only raises the arrow flags and releasing clears them, so holding a key keeps
      // levo or desno true across frames.
      onKeyPressed = (e: KeyEvent) =>{
        if(e.code == KeyCode.LEFT){
          levo = true
        }else if(e.code == KeyCode.RIGHT){
          desno = true
        }
      }

      onKeyReleased = (e: KeyEvent) =>{
        if(e.code == KeyCode.LEFT){
          levo = false
        }else if(e.code == KeyCode.RIGHT){
          desno = false
        }else if(e.code == KeyCode.CONTROL){
          // Releasing Control fires one book. The first book with vanEkrana set is placed 23
          // pixels right of the owl at its height and marked as on screen. head needs at least one
          // such book, since head on an empty result throws.
          var k = knjige.filter(p => p.vanEkrana).head
          k.x = Sova.x + 23
          k.y = Sova.y
          k.vanEkrana = false

        }
      }


    }
    // Second intro. Its check against sad works like the first, so sad has to be set just before
    // timerUvod2 starts, or the flag may be raised at once.
    var uvod2 : Scene = new Scene(1200,800){
      val canvas = new Canvas(1200, 800)
      timerUvod2 = AnimationTimer(t => {
        Uvod2.draw(canvas.graphicsContext2D)
        if((t-sad)/900000 > 3000)
          kreniDrugiNivo = true
      })
      content = canvas
    }

    // Second level. It runs the same frame loop as the first, with the sky background and
    // CrtanjeNaCanvas1, and draws through gcdrugi, which is assigned here.
    var sunca : Scene = new Scene(1200,800){
      val canvas1 = new Canvas(1200,800)
      gcdrugi = canvas1.graphicsContext2D
      timer1 = AnimationTimer(t => {
        gcdrugi.clearRect(0,0,1200,800)
        gcdrugi.drawImage(new Image("nebo1.jpg"),0,0)
        for(i <- 0 until Sova.zivoti){
          gcdrugi.drawImage(new Image("srce.png"),i*41,0)
        }
        CrtanjeNaCanvas1.draw(gcdrugi)
      })
      content = canvas1

      // Same key handling as the first level, including the Control shot from the shared book
      // pool.
      onKeyPressed = (e: KeyEvent) =>{
        if(e.code == KeyCode.LEFT){
          levo = true
        }else if(e.code == KeyCode.RIGHT){
          desno = true
        }
      }

      onKeyReleased = (e: KeyEvent) =>{
        if(e.code == KeyCode.LEFT){
          levo = false
        }else if(e.code == KeyCode.RIGHT){
          desno = false
        }else if(e.code == KeyCode.CONTROL){
          var k = knjige.filter(p => p.vanEkrana).head
          k.x = Sova.x + 23
          k.y = Sova.y
          k.vanEkrana = false

        }
      }
    }

    // Third intro, which raises kreniTreciNivo under the same timing rule against sad.
    var uvod3 : Scene = new Scene(1200,800){
      var canvas = new Canvas(1200, 800)
      timerUvod3 = AnimationTimer(t => {
        Uvod3.draw(canvas.graphicsContext2D)
        if((t-sad)/900000 > 3000)
          kreniTreciNivo = true
      })
      content = canvas
    }

    var plaza : Scene = new Scene(1200,800){
      val canvas2 = new Canvas(1200,800)
      // Boss energy bar, moved every frame to 30 pixels right of and 20 above the boss and filled
      // from its energija.
      val progressBar = new ProgressBar()
      progressBar.minWidth = 220

      gctreci = canvas2.graphicsContext2D
      timer2 = AnimationTimer(t => {
        gctreci.clearRect(0,0,1200,800)
        gctreci.drawImage(new Image("plaza.jpg"),0,0)
        for(i <- 0 until Sova.zivoti){
          gctreci.drawImage(new Image("srce.png"),i*41,0)
        }
        CrtanjeNaCanvas2.draw(gctreci)
       progressBar.layoutX = CrtanjeNaCanvas2.boss.x+30
       progressBar.layoutY = CrtanjeNaCanvas2.boss.y - 20
       progressBar.progress = CrtanjeNaCanvas2.boss.energija

      })
      content = List(canvas2,progressBar)

      // Same arrow and Control handling as the other two levels.
      onKeyPressed = (e: KeyEvent) =>{
        if(e.code == KeyCode.LEFT){
          levo = true
        }else if(e.code == KeyCode.RIGHT){
          desno = true
        }
      }

      onKeyReleased = (e: KeyEvent) =>{
        if(e.code == KeyCode.LEFT){
          levo = false
        }else if(e.code == KeyCode.RIGHT){
          desno = false
        }else if(e.code == KeyCode.CONTROL){
          var k = knjige.filter(p => p.vanEkrana).head
          k.x = Sova.x + 23
          k.y = Sova.y
          k.vanEkrana = false

        }
      }
    }

    // Lose screen. The background is painted on gc2 once here, and again by the start button and
    // by replay.
    var izgubio : Scene = new Scene(1200,800){
      gc2.drawImage(new Image("izgubio1.jpg"),0,0)
      val izadji = new Text(" Izadji ")
      val ponovo = new Text(" Igraj ponovo ")
      var okvirPonovo = new HBox()
      var okvirIzadji = new HBox()
      okvirPonovo.children = ponovo
      okvirIzadji.children = izadji
      okvirPonovo.style = "-fx-border-color: white;-fx-border-style: dashed;-fx-border-width: 3;-fx-border-radius: 30;-fx-padding:0 0 5 0;"
      okvirIzadji.style = "-fx-border-color: white;-fx-border-style: dashed;-fx-border-width: 3;-fx-border-radius: 30;-fx-padding:0 0 5 0;"
      okvirPonovo.layoutX = 495
      okvirPonovo.layoutY = 70
      okvirIzadji.layoutY = 120
      okvirIzadji.layoutX = 530
      ponovo.fill = Color.WHITE
      izadji.fill = Color.WHITE
      ponovo.style =
      """
      -fx-font-weight: bold;
      -fx-font-size: 21px;
      """
      izadji.style =
      """
      -fx-font-weight: bold;
      -fx-font-size: 21px;
      """
      content = List(canvasIzgubio,okvirPonovo,okvirIzadji)

      // Exit ends the whole JVM at once.
      izadji.onMouseClicked = (e : MouseEvent) => {
        System.exit(0)
      }
      // Full restart: clears every flag, closes the level music, plays the intro music through a
      // new player1, and replaces the level and intro players with new ones.
      ponovo.onMouseClicked = (e:MouseEvent) => {
        prviNivo = true
        presoDrugi = false
        kreniPrviNivo = false
        kreniDrugiNivo = false
        kreniTreciNivo = false
        odabrao = 1
        levo = false
        desno = false

        CrtanjeNaCanvas.muzika.close()

        player1 = new MyAudioPlayer("uvod_za_sovice.mp3")
        player1.play()
        CrtanjeNaCanvas.muzika = new MyAudioPlayer("Mozart-String Serenade no. 13 in G, K. 525 , Mov. 2.mp3")
        Uvod1.muzika1 = new MyAudioPlayer("Mocart Quartet za flautu K 285b i 285a.mp3")
        Uvod2.muzika2 = new MyAudioPlayer("FLTE DE PAN.mp3")
        Uvod3.muzika3 = new MyAudioPlayer("Mocart - Mala nocna muzika.mp3")

        // Every book goes to x -23, y 1000 with vanEkrana false.
        CrtanjeNaCanvas.knjige.foreach(k => {
          k.vanEkrana = false
          k.x = -23
          k.y = 1000
        })
        // Sova returns to x 580 with 5 lives, visible, not hit, and with gameover cleared.
        Sova.x = 580
        Sova.zivoti = 5
        Sova.pogodjena = false
        Sova.brojacTreptanja = 0
        Sova.vidljiva = true
        Sova.slika = new Image("sova2.png")
        Sova.gameover = false
        // The first level's canvas is repainted now, so it already shows the background and 5
        // hearts.
        gc.clearRect(0,0,1200,800)
        gc.drawImage(new Image("pozadina.png"), 0, 0)
        for (i <- 0 until Sova.zivoti) {
          gc.drawImage(new Image("srce.png"), i * 41, 0)
        }

        // Every lightning bolt moves to (-100, -100) and is marked vanEkrana.
        CrtanjeNaCanvas.munje.foreach(m => {
          m.x = -100
          m.y = -100
          m.vanEkrana = true
        })
        gc2.clearRect(0,0,1200,800)
        gc2.drawImage(new Image("izgubio1.jpg"),0,0)

        // pocetak is the same scene object as before, so its radio selection stays as the player
        // left it.
        scene = pocetak
      }
    }

    // Win screen built on canvasKraj. Its background is drawn on gc1 once here, and again by the
    // start button and by replay.
    var pobedio : Scene = new Scene(1200,800){
      val ponovo = new Text("  Igraj ponovo  ")
      val izadji = new Text("  Izadji  ")
      var okvirPonovo = new HBox()
      var okvirIzadji = new HBox()
      okvirPonovo.style = "-fx-border-color: white;-fx-border-style: dashed;-fx-border-width: 3;-fx-border-radius: 30;-fx-padding:0 0 5 0;"
      okvirIzadji.style = "-fx-border-color: white;-fx-border-style: dashed;-fx-border-width: 3;-fx-border-radius: 30;-fx-padding:0 0 5 0;"
      okvirPonovo.children = ponovo
      okvirIzadji.children = izadji
      okvirPonovo.layoutX = 100
      okvirPonovo.layoutY = 400
      okvirIzadji.layoutX = 135
      okvirIzadji.layoutY = 500
      ponovo.fill = Color.WHITE
      izadji.fill = Color.WHITE
      ponovo.style =
      """
      -fx-font-weight: bold;
      -fx-font-size: 23px;
      """
      izadji.style =
      """
     -fx-font-weight: bold;
     -fx-font-size: 23px;
     """
      gc1.drawImage(new Image("haha.jpg"),0,0)
      gc1.drawImage(new Image("balonce.png"),735,100)
      content = List(canvasKraj,okvirPonovo,okvirIzadji)


      // Exit ends the whole JVM at once.
      izadji.onMouseClicked = (e : MouseEvent) =>{
        System.exit(0)
      }
      // Restarts like the lose screen, but it does not close the current level music, create a new
      // player1, move the lightning bolts or clear Sova.gameover.
      ponovo.onMouseClicked = (e : MouseEvent) =>{
          prviNivo = true
          presoDrugi = false
          kreniPrviNivo = false
          kreniDrugiNivo = false
          kreniTreciNivo = false
          odabrao = 1
          levo = false
          desno = false

          CrtanjeNaCanvas.muzika = new MyAudioPlayer("Mozart-String Serenade no. 13 in G, K. 525 , Mov. 2.mp3")
          Uvod1.muzika1 = new MyAudioPlayer("Mocart Quartet za flautu K 285b i 285a.mp3")
          Uvod2.muzika2 = new MyAudioPlayer("FLTE DE PAN.mp3")
          Uvod3.muzika3 = new MyAudioPlayer("Mocart - Mala nocna muzika.mp3")

          CrtanjeNaCanvas.knjige.foreach(k => {
            k.vanEkrana = false
            k.x = -23
            k.y = 1000
          })
          Sova.pogodjena = false
          Sova.brojacTreptanja = 0
          Sova.vidljiva = true
          Sova.zivoti = 5
          Sova.slika = new Image("sova2.png")
          Sova.x = 580
          gc1.clearRect(0,0,1200,800)
          gc1.drawImage(new Image("haha.jpg"),0,0)
          gc1.drawImage(new Image("balonce.png"),735,100)
          scene = pocetak
      }
    }



    // The stage opens on the start screen.
    scene = pocetak

  }

  stejdz.centerOnScreen()
  // Closing the window exits the JVM instead of only hiding the stage.
  stejdz.onCloseRequest = handle{System.exit(0)}
  stage = stejdz
}
