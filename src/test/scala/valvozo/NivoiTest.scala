/*
 * Drives each of the three levels. The tests move and throw with real key events, place books
 * directly on targets to burst clouds, suns and the boss, and follow the intro screens between
 * levels. Zeroing the energy of every remaining target is the shortcut to each next scene.
 */
package valvozo

import javafx.scene.control.ProgressBar
import javafx.scene.input.{KeyCode, KeyEvent}
import org.junit.Assert._
import org.junit.Test
import valvozo.Igra._

import scala.collection.JavaConverters._
import scala.language.reflectiveCalls

class NivoiTest {
  /**
   * A book that is off screen is free to reuse. The helper waits until one exists and returns it.
   */
  private def slobodna = { cekaj(CrtanjeNaCanvas.knjige.exists(_.vanEkrana)); CrtanjeNaCanvas.knjige.find(_.vanEkrana).get }

  /** Five books thrown into the target, each taking one of its five energy. */
  private def petPogodaka(x: => Int, y: => Int, energija: => Int)(pogodi: Knjiga => Unit): Unit =
    // x, y and energija are by-name parameters, so each pass re-reads the target's position and
    // energy. Five hits take the energy 4, 3, 2, 1, 0.
    for (i <- 1 to 5) {
      val k = slobodna
      k.x = x + 10
      k.y = y - 10
      pogodi(k)
      assertEquals(5 - i, energija)
    }

  @Test def levelOneMovesThrowsHitsCloudsAndEndsInIntroTwo(): Unit = {
    doNivoa(1)
    val x = Sova.x
    taster(KeyEvent.KEY_PRESSED, KeyCode.LEFT)
    // Holding LEFT for 200 ms covers about ten 20 ms ticks of 5 px each.
    Thread.sleep(200)
    taster(KeyEvent.KEY_RELEASED, KeyCode.LEFT)
    assertTrue(Sova.x < x)
    // Ensures a book is free before releasing CONTROL throws one.
    slobodna
    taster(KeyEvent.KEY_RELEASED, KeyCode.CONTROL)
    // A thrown book starts 23 px right of the owl's left edge, at or above its top.
    assertTrue(CrtanjeNaCanvas.knjige.exists(k => !k.vanEkrana && k.x == Sova.x + 23 && k.y <= Sova.y))
    cekaj(CrtanjeNaCanvas.munje.exists(!_.vanEkrana))

    val oblak = CrtanjeNaCanvas.oblaci.head
    petPogodaka(oblak.x, oblak.y, oblak.energija) { k =>
      k.pogodjenOblak()
      // After the first hit, the cloud shows its damaged image.
      if (oblak.energija == 4) assertTrue(oblak.slika.getUrl.endsWith("/oblak_prim.png"))
    }
    // A burst cloud is moved off to x = -100, but the level stays while other clouds remain.
    cekaj(oblak.x == -100, 2)
    assertSame(stejdz.igra.delegate, scena)
    CrtanjeNaCanvas.oblaci.foreach(_.energija = 0)
    cekaj(scena eq stejdz.uvod2.delegate)
    assertTrue(Uvod2.muzika2.isAlive)
    cekaj(scena eq stejdz.sunca.delegate, 6)
  }

  @Test def levelTwoSunsSpiralShootAndBurstAfterFiveHits(): Unit = {
    doNivoa(2)
    val sunca = CrtanjeNaCanvas1.sunca
    // Level two starts with ten suns.
    assertEquals(10, sunca.size)
    val sunce = sunca.head
    val x = sunce.x
    // The first sun changes its x position without any input from the test.
    cekaj(sunce.x != x)
    cekaj(CrtanjeNaCanvas1.zraci.exists(!_.vanEkrana))
    petPogodaka(sunce.x, sunce.y, sunce.energija)(_.pogodjenoSunce())
    cekaj(sunce.x == -100, 2)
    assertSame(stejdz.sunca.delegate, scena)
    sunca.foreach(_.energija = 0)
    cekaj(scena eq stejdz.uvod3.delegate)
    assertTrue(Uvod3.muzika3.isAlive)
    cekaj(scena eq stejdz.plaza.delegate, 6)
  }

  @Test def levelThreeBossDropsWaterThenTornadoesAndLosesToBooks(): Unit = {
    doNivoa(3)
    val boss = CrtanjeNaCanvas2.boss
    val x = boss.x
    cekaj(boss.x != x)
    cekaj(CrtanjeNaCanvas2.kapi.exists(!_.vanEkrana))
    assertTrue(CrtanjeNaCanvas2.tornado.forall(_.vanEkrana))
    val k = slobodna
    k.x = boss.x + 100
    k.y = boss.y - 10
    k.pogodjenBoss()
    // After one book, the boss's energy reads 0.99.
    assertEquals(0.99, boss.energija, 1e-9)
    val bar = stejdz.plaza.delegate.getRoot.getChildrenUnmodifiable.asScala.collectFirst { case p: ProgressBar => p }.get
    // The progress bar shows the boss's energy and follows the boss, staying about 30 px right of
    // it within a 10 px tolerance.
    cekaj(fx(bar.getProgress) == boss.energija && math.abs(fx(bar.getLayoutX) - boss.x - 30) <= 10)
    boss.energija = 0.5
    // Tornadoes were absent at full energy (checked above) and appear once energy is down to half.
    cekaj(CrtanjeNaCanvas2.tornado.exists(!_.vanEkrana))
    val muzika = Uvod3.muzika3
    boss.energija = 0
    cekaj(scena eq stejdz.pobedio.delegate)
    cekaj(!muzika.isAlive)
    // Winning stops the level music while the menu player is still alive.
    assertTrue(ValvozoGlavna.player1.isAlive)
  }
}
