# Adds two binary numbers. Input: two binary numbers joined by +, such as 101+11,
# with the head on the first symbol in state 0. It halts in state 99 with the sum
# on the tape, 1000 here. It subtracts 1 from the right number and adds 1 to the
# left one until the right number is 0, then erases the right number and the +.
# Format: state, read symbol, next state, write symbol, move (L, R or N), tab separated.
0	0	0	0	R
0	1	0	1	R
0	+	0	+	R
0	*	1	*	L
1	0	1	1	L
1	1	2	0	L
1	+	4	*	R
2	0	2	0	L
2	1	2	1	L
2	+	3	+	L
3	1	3	0	L
3	0	0	1	R
3	*	0	1	R
4	1	4	*	R
4	*	99	*	N
