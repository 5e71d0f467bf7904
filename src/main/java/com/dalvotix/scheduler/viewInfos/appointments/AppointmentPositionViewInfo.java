/*
 * A plain holder for an appointment's placement in a grid: its id, row and column starts with
 * their spans, and a column count. Recycling uses the base Recyclable step, since it owns no other
 * objects.
 */
package com.dalvotix.scheduler.viewInfos.appointments;

import com.dalvotix.scheduler.viewInfos.Recyclable;

public class AppointmentPositionViewInfo extends Recyclable {
    /**
     * Row, column and both spans are doubles, so placements can be fractional, for example column
     * 1.5 with span 0.5; columnsCount alone is an int.
     */
    private double column;
    private double columnSpan;
    private int columnsCount;
    private long id;
    private double row;
    private double rowSpan;

    public double getColumn() {
        return column;
    }

    public double getColumnSpan() {
        return columnSpan;
    }

    public int getColumnsCount() {
        return columnsCount;
    }

    public long getId() {
        return id;
    }

    public double getRow() {
        return row;
    }

    public double getRowSpan() {
        return rowSpan;
    }

    public void setColumn(double column) {
        this.column = column;
    }

    public void setColumnSpan(double columnSpan) {
        this.columnSpan = columnSpan;
    }

    public void setColumnsCount(int columnsCount) {
        this.columnsCount = columnsCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRow(double row) {
        this.row = row;
    }

    public void setRowSpan(double rowSpan) {
        this.rowSpan = rowSpan;
    }

}
