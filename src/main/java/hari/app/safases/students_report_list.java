/*
 * Immutable record of one student's details, all kept as strings, plus a numeric id, every value
 * fixed by the constructor.
 */
package hari.app.safases;

/**
 * One student row of students_report_array_adapter.
 */
public class students_report_list {
    /**
     * Even the roll and register numbers are text, so values such as "R1001" or a phone number
     * with a leading zero stay exactly as given.
     */
    private String name, pname, regno, rollno, phno, admno;
    private int id;

    public students_report_list(String name, String pname, String regno, String rollno, String phno, String admno, int id) {
        this.name = name;
        this.pname = pname;
        this.regno = regno;
        this.rollno = rollno;
        this.phno = phno;
        this.admno = admno;
        this.id = id;
    }

    public String getName() { return name; }
    public String getPname() { return pname; }
    public String getRegno() { return regno; }
    public String getRollno() { return rollno; }
    public String getPhno() { return phno; }
    public String getAdmno() { return admno; }
    public int getId() { return id; }
}
