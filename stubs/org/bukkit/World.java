// Stand-in: a world loaded by the server.
package org.bukkit;

public record World(String getName) {
}
