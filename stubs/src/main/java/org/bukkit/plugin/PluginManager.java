// Stand-in for the Spigot 1.8.8 server: only what the Knockout plugin calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Object[] {listener, method, plugin});
			}
		}
	}

	/** Hands the event to each handler of its type or a supertype, in registration order. */
	public void callEvent(Event event) {
		// Priority and ignoreCancelled are ignored here; Bukkit honours both.
		for (Object[] handler : new ArrayList<Object[]>(handlers)) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					Bukkit.getServer().log("Could not pass event " + event.getEventName() + " to " + ((Plugin) handler[2]).getName());
					(e.getCause() == null ? e : e.getCause()).printStackTrace(Bukkit.getServer().out);
				}
			}
		}
	}
}
