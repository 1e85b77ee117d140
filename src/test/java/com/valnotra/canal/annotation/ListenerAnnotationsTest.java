/*
 * Checks through reflection that the listener annotations are kept at runtime and carry the values
 * they were given. Method annotations on the nested Listeners fixture are resolved with Spring's
 * merged-annotation lookup. Each shortcut annotation is therefore expected to appear as a
 * CanalEventListener with its own event type, and with the schema and table it was given passed
 * through. Parameter annotations are read straight from java.lang.reflect.Parameter. Fixture
 * methods are found by name string only, so renaming one breaks the lookups in these tests.
 */
package com.valnotra.canal.annotation;

import com.alibaba.otter.canal.protocol.CanalEntry.EventType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.core.annotation.AnnotatedElementUtils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class ListenerAnnotationsTest {

    /**
     * Each shortcut appears twice: once with schema and table set, and once without them under the
     * same name plus "All". The loop test builds the second name from the first, so both methods
     * of a pair must stay in step.
     */
    static class Listeners {
        @CanalEventListener(eventType = EventType.QUERY, schema = "shop", table = "orders") void direct() {}

        @InsertEventListener(schema = "shop", table = "orders") void insert() {}
        @InsertEventListener void insertAll() {}
        @UpdateEventListener(schema = "shop", table = "orders") void update() {}
        @UpdateEventListener void updateAll() {}
        @DeleteEventListener(schema = "shop", table = "orders") void delete() {}
        @DeleteEventListener void deleteAll() {}
        @CreateTableEventListener(schema = "shop", table = "orders") void createTable() {}
        @CreateTableEventListener void createTableAll() {}
        @AlertTableEventListener(schema = "shop", table = "orders") void alertTable() {}
        @AlertTableEventListener void alertTableAll() {}
        @DropTableEventListener(schema = "shop", table = "orders") void dropTable() {}
        @DropTableEventListener void dropTableAll() {}
        @RenameTableEventListener(schema = "shop", table = "orders") void renameTable() {}
        @RenameTableEventListener void renameTableAll() {}
        @TruncateTableEventListener(schema = "shop", table = "orders") void truncateTable() {}
        @TruncateTableEventListener void truncateTableAll() {}
        @CreateIndexEventListener(schema = "shop", table = "orders") void createIndex() {}
        @CreateIndexEventListener void createIndexAll() {}
        @DropIndexEventListener(schema = "shop", table = "orders") void dropIndex() {}
        @DropIndexEventListener void dropIndexAll() {}

        /**
         * The tests index these parameters 0 to 4, so their order is fixed. The last two Row
         * parameters set an explicit format against the all-default case.
         */
        @InsertEventListener void onRow(@Destination String destination, @Schema String schema, @Table String table,
                @Row(dateFormat = "yyyy-MM-dd", locale = "zh_CN", timezone = "GMT+8") Map<String, String> after,
                @Row Map<String, String> before) {}
    }

    /**
     * Returns null when nothing on the method is, or is meta-annotated with, CanalEventListener.
     * The lookup passes no parameter types, so it only finds no-argument fixtures and cannot reach
     * onRow.
     */
    private static CanalEventListener merged(String methodName) throws NoSuchMethodException {
        Method method = Listeners.class.getDeclaredMethod(methodName);
        return AnnotatedElementUtils.findMergedAnnotation(method, CanalEventListener.class);
    }

    @Test
    void directListenerIsFoundWithItsValues() throws Exception {
        CanalEventListener listener = merged("direct");
        assertEquals(EventType.QUERY, listener.eventType());
        assertEquals("shop", listener.schema());
        assertEquals("orders", listener.table());
    }

    @Test
    void eachShortcutMergesToItsEventTypeWithAliasedSchemaAndTable() throws Exception {
        // Map.of gives no iteration order, so every assertion carries the method name to show
        // which entry failed. For example, "dropTable" must merge to ERASE with shop and orders,
        // and "dropTableAll" to ERASE with empty schema and table.
        Map<String, EventType> expected = Map.of("insert", EventType.INSERT, "update", EventType.UPDATE,
                "delete", EventType.DELETE, "createTable", EventType.CREATE, "alertTable", EventType.ALTER,
                "dropTable", EventType.ERASE, "renameTable", EventType.RENAME, "truncateTable", EventType.TRUNCATE,
                "createIndex", EventType.CINDEX, "dropIndex", EventType.DINDEX);
        for (Map.Entry<String, EventType> entry : expected.entrySet()) {
            CanalEventListener given = merged(entry.getKey());
            assertNotNull(given, entry.getKey());
            assertEquals(entry.getValue(), given.eventType(), entry.getKey());
            assertEquals("shop", given.schema(), entry.getKey());
            assertEquals("orders", given.table(), entry.getKey());

            // The test expects empty strings as the defaults when a shortcut leaves schema and
            // table out.
            CanalEventListener leftOut = merged(entry.getKey() + "All");
            assertEquals(entry.getValue(), leftOut.eventType(), entry.getKey() + "All");
            assertEquals("", leftOut.schema(), entry.getKey() + "All");
            assertEquals("", leftOut.table(), entry.getKey() + "All");
        }
    }

    /**
     * The types must match onRow's signature exactly. Because of erasure, both map parameters are
     * looked up as plain Map.class.
     */
    private static Parameter[] rowParameters() throws NoSuchMethodException {
        return Listeners.class.getDeclaredMethod("onRow", String.class, String.class, String.class, Map.class, Map.class)
                .getParameters();
    }

    @Test
    void parameterMarkersAreVisibleAtRuntime() throws Exception {
        Parameter[] parameters = rowParameters();
        assertMarkers(parameters[0], Destination.class);
        assertMarkers(parameters[1], Schema.class);
        assertMarkers(parameters[2], Table.class);
    }

    private static void assertMarkers(Parameter parameter, Class<? extends Annotation> marker) {
        // Comparing the whole array of annotation types also checks that the parameter has exactly
        // one marker. This needs runtime retention, because without it getAnnotations would return
        // an empty array and the test would fail.
        assertArrayEquals(new Class<?>[] {marker},
                Arrays.stream(parameter.getAnnotations()).map(Annotation::annotationType).toArray());
    }

    @Test
    void rowCarriesItsFormatsAndDefaultsToEmpty() throws Exception {
        Parameter[] parameters = rowParameters();
        // Row is read directly from the parameter without merging, so its values come straight
        // from the declaration.
        Row given = parameters[3].getAnnotation(Row.class);
        assertEquals("yyyy-MM-dd", given.dateFormat());
        assertEquals("zh_CN", given.locale());
        assertEquals("GMT+8", given.timezone());

        Row leftOut = parameters[4].getAnnotation(Row.class);
        assertEquals("", leftOut.dateFormat());
        assertEquals("", leftOut.locale());
        assertEquals("", leftOut.timezone());
    }
}
