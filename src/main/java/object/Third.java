package object;

/**
 * A row of table "third": the level below the subgroup secondCode of the group firstCode.
 */
public class Third
{
	private String firstCode;
	private String secondCode;
	private String code;
	private String desc;

	public Third(String firstCode, String secondCode, String code, String desc)
	{
		this.firstCode = firstCode;
		this.secondCode = secondCode;
		this.code = code;
		this.desc = desc;
	}

	public String getFirstCode() { return firstCode; }
	public String getSecondCode() { return secondCode; }
	public String getCode() { return code; }
	public String getDesc() { return desc; }
}
