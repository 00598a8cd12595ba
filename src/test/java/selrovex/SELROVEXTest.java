/*
 * Runs SELROVEX.main on its own thread with System.out captured, waits up to three minutes for the
 * fifth note-on to reach the output port, then interrupts it and checks the printed device names
 * and the exact note order.
 */
package selrovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class SELROVEXTest {

    @Test
    public void playsNotesOnTheOutputSideOfTheLoopMidiPort() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream systemOut = System.out;
        System.setOut(new PrintStream(out, true));
        Thread program = new Thread(() -> SELROVEX.main(null));
        program.start();
        long deadline = System.currentTimeMillis() + 180000;
        // Splitting on "command 144" gives one more piece than there are note-ons, so the wait
        // ends once five have printed.
        while (out.toString().split("command 144").length <= 5 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        program.interrupt();
        program.join();
        System.setOut(systemOut);
        String printed = out.toString();
        assertTrue(printed, printed.contains("Gervill") && printed.contains("getName(): loopMIDI Port"));
        String expected = "";
        for (int k = 43; k >= 40; k--) {
            expected += "command 144 channel 0 data " + k + " 64\ncommand 128 channel 0 data " + k + " 64\n";
        }
        // The regex keeps only the text after " got " and drops every other line, leaving notes 43
        // down to 40, each on then off, then 43 on again.
        assertEquals(expected + "command 144 channel 0 data 43 64\n", printed.replaceAll("(?m)^.* got |^(?!.* got ).*\n", ""));
    }
}
