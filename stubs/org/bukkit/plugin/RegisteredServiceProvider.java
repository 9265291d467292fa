// Stand-in for Spigot's RegisteredServiceProvider: one service's provider.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
    private final T provider;

    public RegisteredServiceProvider(Class<T> service, T provider) { this.provider = provider; }

    public T getProvider() { return provider; }
}
