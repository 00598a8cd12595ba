/*
 * Stand-in for the loopMIDI port (a Windows virtual loopback MIDI driver): its input and output
 * sides, both named "loopMIDI Port".
 */
package loopmidi;

import java.time.LocalTime;
import java.util.List;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Transmitter;
import javax.sound.midi.spi.MidiDeviceProvider;

public class LoopMidiProvider extends MidiDeviceProvider {

    static final MidiDevice[] DEVICES = { new MidiInDevice(), new MidiOutDevice() };

    public MidiDevice.Info[] getDeviceInfo() {
        return new MidiDevice.Info[] { DEVICES[0].getDeviceInfo(), DEVICES[1].getDeviceInfo() };
    }

    public MidiDevice getDevice(MidiDevice.Info info) {
        for (MidiDevice md : DEVICES) {
            if (md.getDeviceInfo() == info) return md;
        }
        throw new IllegalArgumentException("not a loopMIDI Port: " + info);
    }

    static class MidiInDevice implements MidiDevice {
        final Info info = new Info("loopMIDI Port", "stand-in", "stand-in for the loopMIDI port", "1.0") {};
        boolean open;

        public Info getDeviceInfo() { return info; }
        public void open() { open = true; }
        public void close() { open = false; }
        public boolean isOpen() { return open; }
        public long getMicrosecondPosition() { return -1; }
        public int getMaxReceivers() { return 0; }
        public int getMaxTransmitters() { return 0; }
        public List<Receiver> getReceivers() { return List.of(); }
        public List<Transmitter> getTransmitters() { return List.of(); }

        public Receiver getReceiver() throws MidiUnavailableException {
            throw new MidiUnavailableException("no receiver");
        }

        public Transmitter getTransmitter() throws MidiUnavailableException {
            throw new MidiUnavailableException("no transmitter");
        }
    }

    static class MidiOutDevice extends MidiInDevice {
        public int getMaxReceivers() { return -1; }

        public Receiver getReceiver() {
            return new Receiver() {
                // Each message is printed with the time instead of being looped back, whereas the
                // loopMIDI driver passes it to its input side, which in this stub throws on
                // getTransmitter.
                public void send(MidiMessage message, long timeStamp) {
                    ShortMessage sm = (ShortMessage) message;
                    System.out.println(LocalTime.now() + " loopMIDI Port got command " + sm.getCommand()
                            + " channel " + sm.getChannel() + " data " + sm.getData1() + " " + sm.getData2());
                }

                public void close() {}
            };
        }
    }
}
