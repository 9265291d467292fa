// Stand-in for Spigot's ProjectileHitEvent.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;

/**
 * Unlike Spigot's event, this stub has no hit entity and no hit block face.
 */
public class ProjectileHitEvent extends Event {
    private final Projectile entity;
    private final Block hitBlock;

    public ProjectileHitEvent(Projectile entity, Block hitBlock) { this.entity = entity; this.hitBlock = hitBlock; }

    public Projectile getEntity() { return entity; }
    public Block getHitBlock() { return hitBlock; }
}
