/*
 * Lists every MIDI device the Java sound system reports, printing its info fields, and plays a
 * repeating descending note pattern on channel 0 through the output device whose name matches. For
 * that device it opens it if needed, takes a receiver, and sends 100 note-on/note-off pairs before
 * closing it.
 */
package selrovex;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;

/*
 * test java & MIDI
 */
public class SELROVEX {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {

        try {
            MidiMessage mmOnMessage = new ShortMessage(ShortMessage.NOTE_ON, 0, 45, 64);
            MidiMessage mmOffMessage = new ShortMessage(ShortMessage.NOTE_OFF, 0, 45, 64);
            MidiDevice.Info infos[] = MidiSystem.getMidiDeviceInfo();

            for (int i = 0; i < infos.length; i++) {
                System.out.println("");
                System.out.println("info: " + infos[i] );
                System.out.println("info.getDescription(): " + infos[i].getDescription() );
                System.out.println("info.getName(): " + infos[i].getName() );
                System.out.println("info.getVendor(): " + infos[i].getVendor() );
                System.out.println("info.getVersion(): " + infos[i].getVersion() );

                // Getting a device can throw, and only the outer handler catches that, which stops
                // the scan of the remaining devices.
                MidiDevice md = MidiSystem.getMidiDevice(infos[i]);
                System.out.println("device.toString(): " + md.toString() );
                try {
                    // Only a device with this exact name whose toString mentions an output device
                    // is played; every other device is just printed and closed.
                    if (infos[i].getName().equals("loopMIDI Port") && md.toString().contains("MidiOutDevice"))
                    {
                        if (!md.isOpen())
                        {
                            md.open();
                        }
                        Receiver r = md.getReceiver();
                        // cycle notes 43 down to 40, each held for one second
                        int k=43;
                        for (int j=0;j<100;j++) {
                            mmOnMessage = new ShortMessage(ShortMessage.NOTE_ON, 0, k, 64);
                            mmOffMessage = new ShortMessage(ShortMessage.NOTE_OFF, 0, k, 64);
                            // Decrementing after the messages are built means the first pair uses
                            // 43 and the fourth uses 40, after which k wraps to 43.
                            k--;
                            if (k<40) k=43;
                            // A timestamp of -1 asks for delivery without a scheduled time, so
                            // timing comes only from the sleeps.
                            r.send(mmOnMessage, -1);
                            Thread.sleep(1000);
                            r.send(mmOffMessage, -1);
                            // The 1000 ms hold plus this 11307 ms gap makes each step about 12.3
                            // seconds, so 100 steps take roughly 20.5 minutes.
                            Thread.sleep(11307);
                        }
                        md.close();
                    }
                    md.close();
                }
                catch (Exception ex) {
                    // A failure here, including an interrupted sleep, skips only this device, and
                    // the scan continues.
                    System.out.println("exception opening device: "+ex);
                }
            }
        } catch (Exception ex) {
            // Errors outside the per-device block, such as device listing failing, end the whole
            // run.
            ex.printStackTrace();
        }
    }
}
