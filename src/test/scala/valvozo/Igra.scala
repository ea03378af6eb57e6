package valvozo

import java.util.concurrent.{Callable, FutureTask, TimeUnit}

import javafx.application.Platform
import javafx.event.{Event, EventType}
import javafx.scene.{Node, Parent, Scene}
import javafx.scene.control.{ButtonBase, Labeled}
import javafx.scene.input.{KeyCode, KeyEvent, MouseButton, MouseEvent}
import javafx.scene.text.Text
import org.junit.Assert.assertTrue

import scala.collection.JavaConverters._
import scala.language.reflectiveCalls

/** The running game that every test drives: JavaFX starts once a JVM, so the game is started once. */
object Igra {
  private lazy val start: (Scene, MyAudioPlayer) = {
    val t = new Thread(() => ValvozoGlavna.main(Array()))
    t.setDaemon(true)
    t.start()
    cekaj(ValvozoGlavna.stejdz != null && fx(ValvozoGlavna.stejdz.showing.value))
    fx((ValvozoGlavna.stejdz.scene(), ValvozoGlavna.player1))
  }
  def prvaScena: Scene = start._1
  def prvaMuzika: MyAudioPlayer = start._2
  def stejdz = { start; ValvozoGlavna.stejdz }

  def fx[T](f: => T): T = {
    val zadatak = new FutureTask[T](new Callable[T] { def call(): T = f })
    Platform.runLater(zadatak)
    zadatak.get(10, TimeUnit.SECONDS)
  }

  /** Polls until the condition holds, failing after the given seconds. */
  def cekaj(uslov: => Boolean, sekundi: Int = 15): Unit = {
    val kraj = System.nanoTime() + sekundi * 1000000000L
    while (!uslov) {
      assertTrue("timed out", System.nanoTime() < kraj)
      Thread.sleep(20)
    }
  }

  def scena: Scene = fx(stejdz.scene())

  def cvor(s: scalafx.scene.Scene, natpis: String): Node = {
    def svi(n: Node): Seq[Node] = n match {
      case p: Parent => n +: p.getChildrenUnmodifiable.asScala.flatMap(svi)
      case _ => Seq(n)
    }
    svi(s.delegate.getRoot).find {
      case l: Labeled => l.getText.trim == natpis
      case t: Text => t.getText.trim == natpis
      case _ => false
    }.get
  }

  def klik(n: Node): Unit = fx(n match {
    case b: ButtonBase => b.fire()
    case _ => Event.fireEvent(n, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
      false, false, false, false, false, false, false, false, false, true, null))
  })

  def taster(tip: EventType[KeyEvent], kod: KeyCode): Unit =
    fx(Event.fireEvent(stejdz.scene(), new KeyEvent(tip, "", "", kod, false, false, false, false)))

  /** Runs f with System.exit turned into an exception; returns the exit status asked for. */
  def izlaz(f: => Unit): Option[Int] = {
    var status: Option[Int] = None
    System.setSecurityManager(new SecurityManager {
      override def checkPermission(p: java.security.Permission): Unit = ()
      override def checkExit(s: Int): Unit = { status = Some(s); throw new SecurityException() }
    })
    try f catch { case _: java.util.concurrent.ExecutionException => }
    finally System.setSecurityManager(null)
    status
  }

  /** Back to the menu from wherever the game is, through the lose or win screen's replay. */
  def naMeni(): Unit = {
    val s = stejdz
    cekaj(!Seq(s.uvod1, s.uvod2, s.uvod3).exists(_.delegate eq scena))
    if (Seq(s.igra, s.sunca, s.plaza).exists(_.delegate eq scena)) {
      Sova.gameover = true
      cekaj(scena eq s.izgubio.delegate)
    }
    if (scena eq s.izgubio.delegate) klik(cvor(s.izgubio, "Igraj ponovo"))
    if (scena eq s.pobedio.delegate) klik(cvor(s.pobedio, "Igraj ponovo"))
    assertTrue(scena eq s.pocetak.delegate)
  }

  /** From the menu with the named owl into level one. */
  def kreni(sova: String): Unit = {
    naMeni()
    cekaj(ValvozoGlavna.player1.player != null)
    klik(cvor(stejdz.pocetak, sova))
    klik(cvor(stejdz.pocetak, "Igraj Sovice!"))
    cekaj(scena eq stejdz.igra.delegate)
  }

  /** Level one, then level two with every cloud burst, then level three with every sun burst. */
  def doNivoa(n: Int): Unit = {
    kreni("Mudrica")
    Sova.zivoti = 100
    if (n > 1) {
      CrtanjeNaCanvas.oblaci.foreach(_.energija = 0)
      cekaj(scena eq stejdz.sunca.delegate)
    }
    if (n > 2) {
      CrtanjeNaCanvas1.sunca.foreach(_.energija = 0)
      cekaj(scena eq stejdz.plaza.delegate)
    }
  }
}
