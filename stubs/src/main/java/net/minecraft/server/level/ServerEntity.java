// Stand-in of the host.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;

public record ServerEntity(Entity entity) {
}
