/*
 * Drives the plug-in through the stub server's text commands and checks what it prints. Each test
 * starts a fresh server with System.out sent into a buffer, and run clears that buffer first, so
 * each call returns only the output of its own lines. Ids count up in spawn order, so the next
 * seat or area is #4.
 */
package zentaVio;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import org.bukkit.Server;
import org.junit.jupiter.api.*;

// Player op is #1, bob #2, and the area #3 at 1 64 0, yaw 90.
class ZentaVioTest {
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    @BeforeEach
    void start() throws Exception {
        System.setOut(new PrintStream(out, true, UTF_8));
        server = new Server();
        run("join op op", "join bob", "op walk 1 64 0 90", "op /sit add");
    }

    String run(String... lines) {
        out.reset();
        for (String line : lines) server.run(line);
        return out.toString(UTF_8);
    }

    @Test
    void sitAnswersBySender() {
        // A line not led by a player name reaches the plug-in with a sender that prints bare
        // lines, so the reply has no name prefix.
        assertEquals("Команда только для игроков!\n", run("/sit"));
        assertTrue(run("bob /sit").contains("нет прав"));
        assertTrue(run("op /sit").contains("/sit remove"));
    }

    @Test
    void addLeavesTaggedArea() {
        assertTrue(run("list").contains("#3 Interaction 1.00 64.00 0.00 90.0 0.0 [sit_area]"));
    }

    @Test
    void removeTakesNearAreas() {
        run("op walk 5 64 0", "op /sit add", "op walk 1 64 1");
        // Only #3 lies near (1, 64, 1); #4 at (5, 64, 0), about 4.1 blocks off, must survive.
        assertTrue(run("op /sit remove").endsWith("§c1\n"));
        assertTrue(run("list").matches("(?s)(?!.*#3 ).*#4 Interaction.*"));
        assertTrue(run("op /sit remove").contains("Рядом нет"));
    }

    @Test
    void clickSeatsPlayerOnFreePlace() {
        assertTrue(run("bob click 3").contains("bob [sound]: ITEM_ARMOR_EQUIP_LEATHER\nbob [action bar]: §7Вы присели"));
        // Bob is expected to ride the new seat #4, placed at the area's spot raised by 0.3.
        assertTrue(run("list").matches("(?s).*riding #4\n.*"
                + "#4 ArmorStand 1.00 64.30 0.00 90.0 0.0 .temp_seat. visible=false marker=true gravity=false small=true\n"));
        assertEquals("carl [action bar]: §cЭто место уже занято!\n", run("join carl", "carl click 3"));
    }

    @Test
    void clickFromFarWithOffHandOrRidingSeatsNoOne() {
        // (3.1, 64, 0) is 2.1 blocks from #3, and the last click uses the off hand.
        assertEquals("", run("bob walk 3.1 64 0", "bob click 3", "bob walk 1 64 1", "bob click 3 off"));
        run("bob click 3", "op walk 1 64 1.5", "op /sit add");
        assertEquals("", run("bob click 5"));
    }

    @Test
    void shiftStandsPlayerUpWhereItStood() {
        run("bob walk 1 64 1 45", "bob click 3", "bob sneak");
        assertTrue(run("list").matches("(?s)(?!.*ArmorStand).*#2 Player 1.00 64.00 1.00 45.0 .*"));
    }

    @Test
    void quitRemovesSeatAndNoTeleportFollows() {
        // Kept before quitting, since quit drops bob from the players map.
        var bob = server.players.get("bob");
        run("bob click 3");
        assertFalse(run("bob quit", "list").contains("ArmorStand"));
        // Bob still has the seat's height, so nothing teleported him after quitting.
        assertEquals(64.3, bob.getLocation().y, 1e-9);
    }

    @Test
    void disableRemovesSeatsAndKeepsAreas() {
        run("bob click 3");
        assertTrue(run("stop", "list").matches("(?s)(?!.*ArmorStand).*#3 Interaction.*"));
    }
}
