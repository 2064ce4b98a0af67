package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the Bukkit API: a player. The server's commands are not rebuilt, so a performed
 * command line is kept for the host to read.
 */
public class Player extends HumanEntity {

    private final String name;
    private final List<String> performedCommands = new ArrayList<>();

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void performCommand(String command) {
        performedCommands.add(command);
    }

    /**
     * For the host only: the command lines this player performed, oldest first.
     */
    public List<String> getPerformedCommands() {
        return performedCommands;
    }
}
