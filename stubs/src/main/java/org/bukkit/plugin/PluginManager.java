// Stand-in for the Bukkit API: dispatches events to @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Consumer<Object>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(event -> {
                    if (plugin.isEnabled() && method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                });
            }
        }
    }

    public void callEvent(Object event) { handlers.forEach(handler -> handler.accept(event)); }

    /**
     * Only flips the enabled flag; Bukkit's disablePlugin also cancels the plugin's tasks and
     * unregisters its listeners.
     */
    public void disablePlugin(JavaPlugin plugin) { plugin.setEnabled(false); }
}
