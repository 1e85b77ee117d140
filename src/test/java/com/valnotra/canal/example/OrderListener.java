/*
 * Sample listener with empty handler bodies, read by PrintListeners. It shows three scopes: schema
 * and table both set, schema only, and neither. Its parameters mix destination, schema and table
 * markers with Row maps, with or without format settings.
 */
package com.valnotra.canal.example;

import com.valnotra.canal.annotation.Destination;
import com.valnotra.canal.annotation.InsertEventListener;
import com.valnotra.canal.annotation.Row;
import com.valnotra.canal.annotation.Schema;
import com.valnotra.canal.annotation.Table;
import com.valnotra.canal.annotation.TruncateTableEventListener;
import com.valnotra.canal.annotation.UpdateEventListener;

import java.util.Map;

/**
 * A listener class as an application using the annotations writes it.
 */
public class OrderListener {

    @InsertEventListener(schema = "shop", table = "orders")
    public void onNewOrder(@Destination String destination,
                           @Row(dateFormat = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8") Map<String, String> row) {
    }

    @UpdateEventListener(schema = "shop")
    public void onShopUpdate(@Table String table, @Row Map<String, String> before, @Row Map<String, String> after) {
    }

    @TruncateTableEventListener
    public void onAnyTruncate(@Destination String destination, @Schema String schema, @Table String table) {
    }
}
