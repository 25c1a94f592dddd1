// Stand-in for the singledateandtimepicker library's DateWithLabel: that library is not served
// here. A day wheel item: the text shown and the date it stands for.
package com.github.florent37.singledateandtimepicker.widget;

import java.util.Date;

public class DateWithLabel {
    public String label;
    public Date date;

    public DateWithLabel(String label, Date date) {
        this.label = label;
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public String toString() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DateWithLabel)) return false;
        DateWithLabel other = (DateWithLabel) o;
        return (label == null ? other.label == null : label.equals(other.label))
                && (date == null ? other.date == null : date.equals(other.date));
    }

    @Override
    public int hashCode() {
        return (label == null ? 0 : label.hashCode()) * 31 + (date == null ? 0 : date.hashCode());
    }
}
