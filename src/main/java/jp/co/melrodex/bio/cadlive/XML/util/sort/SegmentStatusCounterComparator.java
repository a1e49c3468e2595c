/*
 * Orders SegmentStatus objects by their counter, ascending or descending as chosen in the
 * constructor, which suits sorting statuses by how often they were counted.
 */
package jp.co.melrodex.bio.cadlive.XML.util.sort;

import java.util.Comparator;

import jp.co.melrodex.bio.cadlive.XML.domain.SegmentStatus;

public class SegmentStatusCounterComparator implements Comparator {

	//昇順か否か
	private boolean isAsc = true;

	public SegmentStatusCounterComparator(boolean isAsc) {
		this.isAsc = isAsc;
	}

	/**
	 * Returns -1, 0 or 1, and 0 when either argument is not a SegmentStatus, so such elements
	 * compare as equal to every other element.
	 */
	public int compare(Object o1, Object o2)
	{
		if(o1 instanceof SegmentStatus && o2 instanceof SegmentStatus)
		{
			SegmentStatus segmentStatus1=(SegmentStatus)o1;
			SegmentStatus segmentStatus2=(SegmentStatus)o2;

			//比較結果が0なら同じとみなす
			//比較結果が0より大きい場合はsegmentStatus1が大きいとみなす
			int res = 0;

			if(segmentStatus1.getCounter() < segmentStatus2.getCounter())				//segmentStatus1<segmentStatus2
			{
				res=-1;
			}
			else if(segmentStatus1.getCounter() > segmentStatus2.getCounter())		//segmentStatus1>segmentStatus2
			{
				res=1;
			}

			// Descending order swaps the sign, so counters 10 and 3 give 1 ascending and -1
			// descending, putting the larger counter first.
			if (isAsc == false && res != 0) {
				if (res == 1)         res = -1;
				else if (res == -1)   res = 1;
			}
			return res;
		}
		else
		{
			return 0;
		}
	}

	public boolean equals(Object obj)
	{
		return super.equals(obj);
	}
}
