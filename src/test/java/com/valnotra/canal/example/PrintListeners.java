/*
 * Prints, for each annotated method of OrderListener, the merged event type, schema and table.
 * Below that it prints one line per parameter annotation with the parameter's type. Row markers
 * also show their date format, locale and timezone.
 */
package com.valnotra.canal.example;

import com.valnotra.canal.annotation.CanalEventListener;
import com.valnotra.canal.annotation.Row;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.Arrays;
import java.util.Comparator;

import org.springframework.core.annotation.AnnotatedElementUtils;

/**
 * Reads each method of {@link OrderListener} as a caller would and prints what it listens to.
 */
public class PrintListeners {

    public static void main(String[] args) {
        Method[] methods = OrderListener.class.getDeclaredMethods();
        // getDeclaredMethods returns no particular order, so sorting by name keeps the output
        // stable between runs.
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method method : methods) {
            CanalEventListener listener = AnnotatedElementUtils.findMergedAnnotation(method, CanalEventListener.class);
            // Methods with no listener annotation, directly or through a shortcut, are skipped.
            if (listener == null) {
                continue;
            }
            System.out.printf("%s: eventType=%s schema='%s' table='%s'%n",
                    method.getName(), listener.eventType(), listener.schema(), listener.table());
            for (Parameter parameter : method.getParameters()) {
                for (Annotation marker : parameter.getAnnotations()) {
                    String text = "@" + marker.annotationType().getSimpleName();
                    if (marker instanceof Row) {
                        Row row = (Row) marker;
                        text += String.format("(dateFormat='%s', locale='%s', timezone='%s')",
                                row.dateFormat(), row.locale(), row.timezone());
                    }
                    // Prints one line per annotation, so an unannotated parameter prints nothing
                    // and a parameter with two markers prints twice.
                    System.out.printf("  %s %s%n", text, parameter.getType().getSimpleName());
                }
            }
        }
    }
}
