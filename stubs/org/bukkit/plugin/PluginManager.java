package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in of Bukkit's PluginManager: the enabled plug-ins and their listeners. */
public class PluginManager {

	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Map<JavaPlugin, List<Listener>> listeners = new LinkedHashMap<>();

	public void enablePlugin(JavaPlugin plugin) {
		plugins.put(plugin.getDescription().getName(), plugin);
		plugin.onEnable();
	}

	/**
	 * Bukkit calls the plug-in's onDisable when disabling it, but this stub does not.
	 */
	public void disablePlugin(JavaPlugin plugin) {
		plugins.remove(plugin.getDescription().getName());
		listeners.remove(plugin);
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Collection<JavaPlugin> getPlugins() {
		return plugins.values();
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.computeIfAbsent(plugin, key -> new ArrayList<>()).add(listener);
	}

	/** Calls each EventHandler method whose parameter accepts the event; one that throws is logged and the others still run. */
	public void callEvent(Event event) {
		for (Map.Entry<JavaPlugin, List<Listener>> entry : listeners.entrySet()) {
			for (Listener listener : entry.getValue()) {
				for (Method method : listener.getClass().getMethods()) {
					// EventPriority and ignoreCancelled are ignored here, though Bukkit honours
					// them, and getMethods finds only public handlers, where Bukkit also takes
					// declared ones.
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event)) {
						try {
							method.invoke(listener, event);
						} catch (InvocationTargetException | IllegalAccessException e) {
							entry.getKey().getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName()
									+ " to " + entry.getKey().getDescription().getName(), e.getCause() != null ? e.getCause() : e);
						}
					}
				}
			}
		}
	}
}
