/*
 * Tests the menu and the way into the game. The checks cover the window title and size, the menu
 * labels and music, and how the chosen owl changes the player and end-screen images. They also
 * time the first intro and confirm that a close request exits with status 0.
 */
package valvozo

import javafx.scene.image.Image
import javafx.stage.WindowEvent
import org.junit.Assert._
import org.junit.Test
import valvozo.Igra._

import scala.language.reflectiveCalls

class MeniTest {
  @Test def startOpensTheMenuWithItsMusic(): Unit = {
    assertSame(stejdz.pocetak.delegate, prvaScena)
    assertEquals("Sovice", fx(stejdz.title()))
    assertEquals((1200.0, 800.0), (prvaScena.getWidth, prvaScena.getHeight))
    Seq("Igraj Sovice!", "Mudrica", "Znalac", "Optimista").foreach(cvor(stejdz.pocetak, _))
    // The menu's music thread has been started.
    assertNotEquals(Thread.State.NEW, prvaMuzika.getState)
  }

  @Test def chosenOwlIsPlayedThrownAndDrawnOnTheEndScreens(): Unit = {
    kreni("Znalac")
    // Choosing Znalac switches the owl image, and every book is then drawn as a feather.
    assertTrue(Sova.slika.getUrl.endsWith("/pametna_sova1.png"))
    assertTrue(CrtanjeNaCanvas.knjige.forall(_.slika.getUrl.endsWith("/pero.png")))
    val boja = new Image("pametna_sova.png").getPixelReader.getArgb(0, 0)
    // The end-screen canvases must show the chosen owl's image with its top-left pixel at these
    // points.
    assertEquals(boja, fx(ValvozoGlavna.canvasKraj.delegate.snapshot(null, null)).getPixelReader.getArgb(890, 230))
    assertEquals(boja, fx(ValvozoGlavna.canvasIzgubio.delegate.snapshot(null, null)).getPixelReader.getArgb(655, 570))
  }

  @Test def playShowsTheFirstIntroWithItsMusicThenLevelOne(): Unit = {
    naMeni()
    val meni = ValvozoGlavna.player1
    // Waits until the menu player exists, so the click below can stop it.
    cekaj(meni.player != null)
    val pocetak = System.nanoTime()
    klik(cvor(stejdz.pocetak, "Igraj Sovice!"))
    assertSame(stejdz.uvod1.delegate, scena)
    assertTrue(Uvod1.muzika1.isAlive)
    cekaj(!meni.isAlive, 5)
    cekaj(scena eq stejdz.igra.delegate, 6)
    // Level one appears no sooner than 2.5 s after the click, so the intro stays on screen for at
    // least that long.
    assertTrue(System.nanoTime() - pocetak > 2500000000L)
  }

  @Test def closingTheWindowEndsTheProgram(): Unit = {
    assertEquals(Some(0), izlaz(fx(stejdz.delegate.fireEvent(new WindowEvent(stejdz.delegate, WindowEvent.WINDOW_CLOSE_REQUEST)))))
  }
}
