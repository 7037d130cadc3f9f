package object;

/**
 * A row of table "second": a subgroup of the group firstCode.
 */
public class Subgroup
{
	private String firstCode;
	private String code;
	private String desc;

	public Subgroup(String firstCode, String code, String desc)
	{
		this.firstCode = firstCode;
		this.code = code;
		this.desc = desc;
	}

	public String getFirstCode() { return firstCode; }
	public String getCode() { return code; }
	public String getDesc() { return desc; }
}
