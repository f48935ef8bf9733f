/*
 * Wraps an object in a dynamic proxy that checks connectivity before each interface call. When
 * getConnectedType returns -1 the call is skipped, an ErrorEvent with code 1 is stored in the
 * shared EventsHandler and dispatched to all listeners, and null is returned; otherwise the call
 * goes to the wrapped object.
 */
package com.prilatix.mamatuan.common.proxy;

import android.content.Context;

import com.prilatix.mamatuan.common.environment.ConnectionManager;
import com.prilatix.mamatuan.common.event.ActionEvent;
import com.prilatix.mamatuan.common.event.ErrorEvent;
import com.prilatix.mamatuan.common.event.EventsHandler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class LocalProxy implements InvocationHandler  { 
	
    	private Object             obj ; 
    	/**
    	 * Static, so each newInstance call replaces the context used by every proxy made earlier.
    	 */
    	private static Context context;
    	
    	public static Object newInstance(Object obj , Context c) { 
    		context = c;
    		// Only interfaces the object's own class declares are proxied; callers must cast to
    		// one of them.
    		return Proxy.newProxyInstance(obj.getClass().getClassLoader() , obj 
                                   .getClass().getInterfaces(), new LocalProxy(obj)); 
    	} 
    	
        private LocalProxy(Object obj) { 
            this.obj     = obj; 
        } 
        
        @Override 
        public Object invoke(Object proxy , Method m , Object[] args) throws Throwable { 
            Object result = null; 
            try { 
                System.out.println("--before method " + m.getName()); 
            	int state = ConnectionManager.getConnectedType(context);
            	//无网络
            	if(state == -1 ){
            		EventsHandler eventsHandler = EventsHandler.getIntance();
        			ActionEvent actionEvent = new ErrorEvent(1 , null);
        			eventsHandler.setActionEvent(actionEvent);
        			eventsHandler.eventHandler();
            	}else{
            		result = m.invoke(obj, args); 
            	}
            } catch (InvocationTargetException e) { 
                // Rethrows the wrapped method's own exception instead of the reflection wrapper.
                throw e.getTargetException(); 
            } catch (Exception e) { 
                throw new RuntimeException("unexpected invocation exception: " 
                        + e.getMessage()); 
            } finally { 
                   System.out.println("--after method " + m.getName()); 
            } 
            return result ; 
        }

}
