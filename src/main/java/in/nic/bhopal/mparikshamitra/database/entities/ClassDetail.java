package in.nic.bhopal.mparikshamitra.database.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * A class a centre holds exams for, as offered in the class spinner. Not a table.
 */
public class ClassDetail {
    private int id;
    private String name;

    public ClassDetail(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The "select" entry comes first with id 0, so position 0 is never a real class; then classes
     * 5 and 8, whose ids are the class numbers the timetable and the server use.
     */
    public static List<ClassDetail> getList() {
        List<ClassDetail> list = new ArrayList<>();
        list.add(new ClassDetail(0, "--चुनें--"));
        list.add(new ClassDetail(5, "कक्षा 5"));
        list.add(new ClassDetail(8, "कक्षा 8"));
        return list;
    }

    public int getId() {
        return id;
    }

    /**
     * The spinner's ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
