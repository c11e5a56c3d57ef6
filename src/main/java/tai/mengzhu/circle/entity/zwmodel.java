package tai.mengzhu.circle.entity;

/**
 * A quiz question from data.db: content is the right option, 1 to 4 for optiona to optiond.
 */
public class zwmodel {

    public String title;
    public String path;
    public String optiona;
    public String optionb;
    public String optionc;
    public String optiond;
    public int content;
}
