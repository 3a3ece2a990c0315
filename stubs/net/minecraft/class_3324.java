/* Plain stand-in for Minecraft's PlayerManager: the players on the server and broadcasts to them. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() { return players; }

    public void method_43514(class_2561 message, boolean overlay) {
        for (class_3222 player : players) player.method_7353(message, overlay);
    }
}
