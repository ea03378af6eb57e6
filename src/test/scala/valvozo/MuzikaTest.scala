/*
 * Checks that MyAudioPlayer swaps in a new player when its mp3 ends, keeping the thread alive, and
 * that close ends the thread within 2 s.
 */
package valvozo

import org.junit.Assert._
import org.junit.Test

class MuzikaTest {
  @Test def playerLoopsItsMp3UntilClosed(): Unit = {
    val muzika = new MyAudioPlayer("FLTE DE PAN.mp3")
    muzika.play()
    Igra.cekaj(muzika.player != null)
    val prvi = muzika.player
    Igra.cekaj(muzika.player ne prvi, 10)
    assertTrue(muzika.isAlive)
    muzika.close()
    muzika.join(2000)
    assertFalse(muzika.isAlive)
  }
}
