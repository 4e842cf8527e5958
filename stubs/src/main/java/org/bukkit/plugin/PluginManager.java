// Stand-in of the Bukkit API, not Bukkit: only what DTPWorlds calls, written from its callers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	public final Set<JavaPlugin> disabled = new HashSet<>();
	private final List<Handler> handlers = new ArrayList<>();

	private record Handler(JavaPlugin plugin, Listener listener, Method method) {
	}

	/** Keeps each @EventHandler method of the listener, with the plug-in that owns it. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// EventPriority and ignoreCancelled are ignored here; Bukkit honours them.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
				handlers.add(new Handler(plugin, listener, method));
		}
	}

	public void disablePlugin(JavaPlugin plugin) {
		disabled.add(plugin);
	}

	/** Hands the event to each handler of an enabled plug-in that takes its type. */
	public void callEvent(Object event) {
		for (Handler handler : handlers) {
			if (disabled.contains(handler.plugin()) || !handler.method().getParameterTypes()[0].isInstance(event)) continue;
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (IllegalAccessException | InvocationTargetException e) {
				// Bukkit logs a handler's failure and goes on; this stub throws.
				throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener(), e);
			}
		}
	}
}
