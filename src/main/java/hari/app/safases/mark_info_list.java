/*
 * Holds one student's marks for an exam; only mark and cemark can change after construction.
 */
package hari.app.safases;

/**
 * One student's mark row of students_mark_array_adapter; the mark and CE mark are edited in place.
 */
public class mark_info_list {
    /**
     * name and roll have no setters, so they stay as constructed.
     */
    private String name;
    private int roll, id, markID;
    /**
     * total is fixed at construction: setMark and setCemark leave it unchanged, so it does not
     * follow edits to the two marks.
     */
    private float mark, cemark, total;

    public mark_info_list(String name, int roll, float mark, float cemark, float total, int id, int markID) {
        this.name = name;
        this.roll = roll;
        this.mark = mark;
        this.cemark = cemark;
        this.total = total;
        this.id = id;
        this.markID = markID;
    }

    public String getName() { return name; }
    public int getRoll() { return roll; }
    public float getMark() { return mark; }
    public void setMark(float mark) { this.mark = mark; }
    public float getCemark() { return cemark; }
    public void setCemark(float cemark) { this.cemark = cemark; }
    public float getTotal() { return total; }
    public int getId() { return id; }
    public int getMarkID() { return markID; }
}
