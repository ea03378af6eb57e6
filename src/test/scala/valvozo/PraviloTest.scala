/*
 * Checks the hit box of each projectile type against the owl, and that the owl cannot leave the
 * 1200 px canvas.
 */
package valvozo

import org.junit.Assert._
import org.junit.Test
import valvozo.Igra._

import scala.language.reflectiveCalls

class PraviloTest {
  /**
   * A structural type, called through reflection, lets one helper drive Munja, Zrak and Kapi
   * alike.
   */
  type Hitac = Thread { var x: Int; var y: Int; var vanEkrana: Boolean; var radi: Boolean }

  @Test def projectilesHitOnlyInsideTheOwlsBox(): Unit = {
    naMeni()
    Sova.x = 500
    def pogadja(h: Hitac, dx: Int): Boolean = {
      cekaj(!Sova.pogodjena)
      val zivoti = Sova.zivoti
      h.x = Sova.x + dx
      h.y = Sova.y - 10
      h.vanEkrana = false
      cekaj(h.vanEkrana)
      // 60 ms is three of Sova's 20 ms ticks, enough for the life to be taken.
      Thread.sleep(60)
      Sova.zivoti < zivoti
    }
    try for ((h, levo, desno) <- Seq[(Hitac, Int, Int)]((new Munja, -30, 64), (new Zrak, -15, 50), (new Kapi, 0, 64))) {
      // For Munja, dx -31 misses, -30 hits and 65 misses.
      assertEquals(Seq(false, true, false), Seq(pogadja(h, levo - 1), pogadja(h, levo), pogadja(h, desno + 1)))
      h.radi = false
    } finally {
      cekaj(!Sova.pogodjena)
      Sova.zivoti = 5
    }
  }

  @Test def owlStaysInsideTheCanvas(): Unit = {
    naMeni()
    // At x = 2 the check x >= 5 fails, so the owl does not move left.
    Sova.x = 2
    ValvozoGlavna.levo = true
    Thread.sleep(100)
    ValvozoGlavna.levo = false
    assertTrue(Sova.x >= 0)
    // At x = 1134 the check x <= 1131 fails, so the owl does not move, and 1134 + 64 = 1198 stays
    // inside the canvas.
    Sova.x = 1134
    ValvozoGlavna.desno = true
    Thread.sleep(100)
    ValvozoGlavna.desno = false
    assertTrue(Sova.x + 64 <= 1200)
    Sova.x = 580
  }
}
