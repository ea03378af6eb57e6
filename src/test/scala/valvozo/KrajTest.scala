/*
 * Tests how a game ends. One test loses every heart to lightning until the lose screen appears.
 * The others check that the Izadji and Igraj ponovo buttons on the lose and win screens exit with
 * status 0 or return to the menu. Each test starts from the shared running game in Igra, and
 * pocetnoStanje checks that a replay has reset the owl and the level flags.
 */
package valvozo

import javafx.scene.image.Image
import org.junit.Assert._
import org.junit.Test
import valvozo.Igra._

import scala.language.reflectiveCalls

class KrajTest {
  /**
   * Snapshots the main canvas and reads the pixel at (i * 41 + 20, 20). For example, heart slot 4
   * is read at x = 184.
   */
  private def srce(i: Int) = fx(ValvozoGlavna.can.delegate.snapshot(null, null)).getPixelReader.getArgb(i * 41 + 20, 20)

  private def pocetnoStanje(): Unit = {
    assertSame(stejdz.pocetak.delegate, scena)
    // These are the starting values declared in Sova, so a replay must put them all back.
    assertEquals((580, 5, false, true), (Sova.x, Sova.zivoti, Sova.pogodjena, Sova.vidljiva))
    assertTrue(Sova.slika.getUrl.endsWith("/sova2.png"))
    assertTrue(ValvozoGlavna.prviNivo && !ValvozoGlavna.presoDrugi && !ValvozoGlavna.kreniPrviNivo)
    assertTrue(ValvozoGlavna.player1.isAlive)
  }

  @Test def everyHitCostsAHeartAndTheLastBringsTheLoseScreen(): Unit = {
    kreni("Mudrica")
    // With the clouds stopped and every bolt off screen, only the bolts this test places can hit
    // the owl.
    CrtanjeNaCanvas.oblaci.foreach(_.radi = false)
    cekaj(CrtanjeNaCanvas.munje.forall(_.vanEkrana) && !Sova.pogodjena)
    val crveno = new Image("srce.png").getPixelReader.getArgb(0, 0)
    assertEquals(5, Sova.zivoti)
    // With 5 lives, slot 4 shows a red heart and slot 5 does not.
    assertEquals((crveno, false), (srce(4), srce(5) == crveno))
    // Places the bolt just above the owl and waits until the game marks it off screen, which means
    // it was spent on the hit.
    def udari(m: Munja): Unit = { m.x = Sova.x; m.y = Sova.y - 10; m.vanEkrana = false; cekaj(m.vanEkrana) }
    for (i <- 4 to 0 by -1) {
      // Waits out the 50-tick blink. Until pogodjena clears, Sova.run takes no further life.
      cekaj(!Sova.pogodjena)
      udari(CrtanjeNaCanvas.munje(0))
      cekaj(Sova.zivoti == i)
      if (i == 4) {
        // a second hit while the owl blinks costs nothing
        udari(CrtanjeNaCanvas.munje(1))
        assertEquals(4, Sova.zivoti)
      }
    }
    cekaj(scena eq stejdz.izgubio.delegate)
    assertTrue(CrtanjeNaCanvas.muzika.isAlive)
    assertFalse(Uvod1.muzika1.isAlive)
  }

  @Test def loseScreenReplaysFromTheMenuOrExits(): Unit = {
    kreni("Optimista")
    Sova.gameover = true
    cekaj(scena eq stejdz.izgubio.delegate)
    val muzika = CrtanjeNaCanvas.muzika
    // izlaz turns the exit call into a returned status, so the game keeps running for the replay
    // click that follows.
    assertEquals(Some(0), izlaz(klik(cvor(stejdz.izgubio, "Izadji"))))
    klik(cvor(stejdz.izgubio, "Igraj ponovo"))
    pocetnoStanje()
    assertFalse(Sova.gameover)
    // Replaying stops the level music that was playing on the lose screen.
    cekaj(!muzika.isAlive)
  }

  @Test def winScreenReplaysFromTheMenuOrExits(): Unit = {
    doNivoa(3)
    CrtanjeNaCanvas2.boss.energija = 0
    cekaj(scena eq stejdz.pobedio.delegate)
    assertEquals(Some(0), izlaz(klik(cvor(stejdz.pobedio, "Izadji"))))
    klik(cvor(stejdz.pobedio, "Igraj ponovo"))
    pocetnoStanje()
    kreni("Mudrica")
    // After a win and a replay, a new game starts again from level one.
    assertTrue(ValvozoGlavna.prviNivo)
  }
}
