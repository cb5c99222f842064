package app.sampling;

import java.util.Random;

/**
 * 중복 없는 난수 생성기 입니다.
 *
 */
public final class DistinctRandom {

    public static final DistinctRandom INSTANCE = new DistinctRandom();

    private DistinctRandom () {

    }

    /**
     * Returns null if requestCount is below 1 or exceeds the range size.
     */
    public final int[] distinctInRange(int minInteger, int maxInteger, int requestCount) {
        // 1. 생성해야 할 개수가 주어진 Range안에 생성 가능한지 확인 합니다.


        if (maxInteger - minInteger + 1 < requestCount || requestCount < 1 || maxInteger < minInteger) {
            // Min Max를 잡기 힘든다면 null을 리턴합니다.
            return null;
        } else {
            // 2. 생성 가능하다면 생성된 난수를 저장할 Integer Array를 생성합니다.
            int[] randomIntegers = new int[requestCount];

            Random random = new Random();

            // 3. while문을 돌며 Distinct한 난수를 생성합니다.
            int index = 0;

            // Draws equal to a filled slot are redrawn, which ends only because the range holds at
            // least requestCount values. E.g. 10 requests from 1..10: the last slot succeeds with
            // chance 1/10 per draw.
            while (index < requestCount) {
                // 3.1. 난수 생성.
                int tempResult = random.nextInt((maxInteger - minInteger) + 1) + minInteger;

                //3.2. 이미 채워진 난수와 겹치는지 확인합니다.
                boolean canPut = true;

                for (int i = 0; i < index; ++i) {
                    if (randomIntegers[i] == tempResult) {
                        canPut = false;
                        break;
                    }
                }

                // 3.3. 난수를 리스트에 추가합니다.
                if (canPut) {
                    randomIntegers[index++] = tempResult;
                }
            }

            return randomIntegers;
        }
    }

}
