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
	private final List<Object[]> handlers = new ArrayList<>();

	/** Keeps each @EventHandler method of the listener, with the plug-in that owns it. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
				handlers.add(new Object[] { plugin, listener, method });
		}
	}

	public void disablePlugin(JavaPlugin plugin) {
		disabled.add(plugin);
	}

	/** Hands the event to each handler of an enabled plug-in that takes its type. */
	public void callEvent(Object event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[2];
			if (disabled.contains(handler[0]) || !method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				method.invoke(handler[1], event);
			} catch (IllegalAccessException | InvocationTargetException e) {
				throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler[1], e);
			}
		}
	}
}
