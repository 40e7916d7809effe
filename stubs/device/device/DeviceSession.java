/*
 * Stand-in for the Android device under Robolectric: the one session Device.main runs through JUnitCore.
 * It launches the app and feeds it the commands of -Ddevice.commands (a file; unset or "-" = stdin),
 * printing the screen after each. Not named *Test, so surefire does not run it.
 */
package device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeviceSession {

    @Test
    public void session() throws Exception {
        String source = System.getProperty("device.commands", "-");
        BufferedReader in = source.isEmpty() || source.equals("-")
                ? new BufferedReader(new InputStreamReader(System.in))
                : Files.newBufferedReader(Paths.get(source));
        Device device = Device.launch();
        System.out.print(device.screen());
        System.out.flush();
        for (String line; (line = in.readLine()) != null; ) {
            String out = device.run(line);
            if (out != null) {
                System.out.print(out);
                System.out.flush();
            }
        }
    }
}
